/*
 * Runs one of four deferred actions picked by kind, and each one casts target and argument to its
 * own types. Kind 0 reports a camera CaptureFailure to a MultiCallback as an exception. Kind 1
 * asks for storage read permission, with a DispatchCallback for the avatar item. Kind 2 hands a
 * cache record to the registered OnLoadListener. Any other kind re-enables submit, refreshes home
 * and closes the composing activity.
 */
package app.capture3;

import android.hardware.camera2.CaptureFailure;

import app.base2.BaseActivity;
import app.dalsania.list.MultiCallback;
import app.editprofile.AvatarItem;
import app.listener.ComponentRegistry;
import app.listener.HomeCallback;
import app.listener.OnLoadListener;
import app.publish2.ComposeState;
import app.cache.CacheRecord;
import callbacks.DispatchCallback;
import permission.PermissionHelper;
import presenter.PresenterGroup;

import com.dream.home.presenter.HomeState;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The exception message is the failure's reason code appended to "reason", e.g. reason
            // 0 gives "reason0".
            case 0:
                ((MultiCallback) target).showResult(null, new Exception("reason" + ((CaptureFailure) argument).getReason()));
                return;
            case 1:
                AvatarItem binder = (AvatarItem) target;
                BaseActivity activity = (BaseActivity) argument;
                PermissionHelper.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new DispatchCallback(1, binder, activity));
                return;
            case 2:
                CacheRecord record = (CacheRecord) argument;
                ComponentRegistry.get(OnLoadListener.class).onLoadItem((BaseActivity) ((HomeState) target).owner, record);
                return;
            default:
                ComposeState composeState = (ComposeState) ((PresenterGroup) target).context;
                ComposeState scope = (ComposeState) argument;
                // Two ComposeState objects are used here: the target's context gets submit
                // re-enabled, and the argument supplies the owner activity to finish.
                composeState.submitEnabledLiveData.setValue(Boolean.TRUE);
                ComponentRegistry.get(HomeCallback.class).onHomeRefresh();
                BaseActivity ownerActivity = (BaseActivity) scope.owner;
                ownerActivity.finish();
                return;
        }
    }

}
