/*
 * Hosts LockPasswordFragment and consumes the back key, so pressing back cannot leave the lock
 * screen.
 */
package com.dream.setting.activity;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import passcode.LockPasswordFragment;

public class LockActivity extends SingleFragmentActivity {


    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // Both the down and up events of back are consumed, so neither reaches the default
        // handling that would finish the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (action == KeyEvent.ACTION_DOWN)) {//重写返回键逻辑
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (action == KeyEvent.ACTION_UP)) {
            return true;
        } else {
            // Other keys go through normal dispatch; an exception there is swallowed and the event
            // is reported as unhandled.
            try {
                return super.dispatchKeyEvent(event);
            } catch (Exception e) {
                return false;
            }
        }

    }

    @Override
    public final Fragment createFragment() {
        return new LockPasswordFragment();
    }
}
