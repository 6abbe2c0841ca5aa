/*
 * Runnable whose kind selects one deferred action on target and arg. The actions are unbanning a
 * user from a long-press sheet, reporting a capture error to a listener, requesting storage and
 * camera permissions, and telling an audio player's listeners about an error. Kinds 0 to 2 have
 * cases, and any other kind takes the audio branch.
 */
package app.list3;

import com.dream.architecture.rxjava.RxSchedulers;

import com.dream.architecture.rxjava.SubscriptionHolder;

import app.api.user.BlackListApi;
import app.base2.BaseActivity;
import audio.AudioPlayer;
import app.capture3.CaptureRunnable;
import app.dialog.DialogObservableTransformer;
import app.dalsania.list.MultiCallback;
import app.editprofile.AvatarItem;
import app.net.ErrorHandler;
import app.net.RetrofitClient;
import app.request2.BlackListBody;
import app.request2.BlackListRequest;
import app.user.UserInfo;

import com.dream.capture.widget.CameraSurface;

import java.util.ArrayList;

import permission.PermissionHelper;

public final class ActionTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    private void unbanUser() {
        LongClickBinder longClickBinder = (LongClickBinder) this.target;
        UserInfo userInfo = (UserInfo) this.arg;
        longClickBinder.getClass();
        BlackListRequest blackListRequest = new BlackListRequest();
        ((BlackListBody) blackListRequest.body).blackUid = userInfo.userId;
        SubscriptionHolder disposableHolder = new SubscriptionHolder();
        // The unban request goes through RxSchedulers.ioToMain and the dialog transformer on the
        // list's activity. On success, ResultHandler kind 0 shows a toast and removes the user
        // from the list. Errors go to ErrorHandler.
        disposableHolder.subscription = RxSchedulers.ioToMain(RetrofitClient.create(BlackListApi.class).unban(blackListRequest)).compose(new DialogObservableTransformer((BaseActivity) ((RecyclerHolder) longClickBinder.context).activity, disposableHolder)).subscribe(new ResultHandler(0, longClickBinder, userInfo), new ErrorHandler());
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                unbanUser();
                return;
            case 1:
                CameraSurface.CaptureListener captureListener = (CameraSurface.CaptureListener) this.target;
                Throwable error = (Throwable) this.arg;
                ((MultiCallback) captureListener).showResult(null, error);
                return;
            case 2:
                requestCapturePermissions((BaseActivity) this.arg);
                return;
            default:
                AudioPlayer errorSource = (AudioPlayer) this.target;
                // Every listener gets the player's url. The list is iterated directly, so a
                // listener that adds or removes listeners inside onError triggers
                // ConcurrentModificationException.
                for (AudioPlayer.Listener listener : (ArrayList<AudioPlayer.Listener>) errorSource.listeners) {
                    listener.onError(errorSource.url);
                }
                return;
        }
    }

    public ActionTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    private void requestCapturePermissions(BaseActivity baseActivity) {
        // CaptureRunnable kind 1 carries the AvatarItem target and the activity into the
        // permission request as its callback.
        PermissionHelper.requestPermissions(baseActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, new CaptureRunnable(1, (AvatarItem) this.target, baseActivity));
    }
}
