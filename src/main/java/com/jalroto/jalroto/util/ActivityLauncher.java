/*
 * Each init finds or adds one tagged, view-less fragment in the activity. startActivityForResult
 * stores the callback on that fragment and then launches, so the result lambda the fragment
 * registered can route the outcome back. Every launcher of an activity shares that one fragment,
 * so only the callback set last receives a result.
 */
package com.jalroto.jalroto.util;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Starts an activity for a result from any code that holds a FragmentActivity, and hands the
 * result to a callback (through a headless fragment that registers the launcher).
 */
public class ActivityLauncher {

    private static final String TAG = "ActivityLauncher";
    private final ResultFragment mFragment;

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private ActivityLauncher(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // The tag lookup lets repeated init calls on one activity reuse the fragment instead of
        // stacking new ones.
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // commitNow adds the fragment at once, so a later init in the same activity finds it
            // by tag.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        mFragment = fragment;
    }

    public static ActivityLauncher init(FragmentActivity activity) {
        return new ActivityLauncher(activity);
    }

    public void startActivityForResult(Intent intent, Callback callback) {
        // Set before launch; a second call before the first result arrives replaces this callback.
        mFragment.callback = callback;
        mFragment.launcher.launch(intent);
    }

    public static class ResultFragment extends Fragment {
        Callback callback;
        /**
         * Registered while the fragment is being constructed, before it is created, as the
         * Activity Result API requires. The lambda reads callback only when the result arrives,
         * and a null callback drops the result.
         */
        final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (callback != null) {
                        callback.onActivityResult(result.getResultCode(), result.getData());
                    }
                });
    }
}
