/*
 * Back button handler for the lock settings screen that finishes the host activity outright rather
 * than sending a back press.
 */
package passcode;

import android.view.View;

public final class LockSettingBackListener implements View.OnClickListener {

    public final LockSettingFragment fragment;

    public LockSettingBackListener(LockSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.getActivity().finish();
    }

}
