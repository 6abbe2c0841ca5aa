/*
 * Click handler for the preview's download button. It picks the storage or media permissions that
 * apply to the device and the app's target SDK, requests them through PermissionRequestAction, and
 * hands the outcome to CallbackDispatcher.
 */
package app.dalsania.chat;

import android.Manifest;
import android.view.View;

import io.reactivex.rxjava3.internal.functions.Functions;

import app.inputcontent.CallbackDispatcher;
import app.permission.PermissionHelper;
import app.permission.PermissionRequestAction;
import io.reactivex.rxjava3.core.Observable;

public final class PreviewDownloadListener implements View.OnClickListener {
    public final DalsaNiaChatFragment fragment;

    public PreviewDownloadListener(DalsaNiaChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int version = android.os.Build.VERSION.SDK_INT;
        String[] permissions;
        // The media permissions exist from API 33, so they are requested only when both the device
        // and the target SDK are at that level or above; otherwise the legacy storage pair is
        // requested.
        if (version >= android.os.Build.VERSION_CODES.TIRAMISU && fragment.getActivity().getApplicationInfo().targetSdkVersion >= android.os.Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        final PermissionHelper helper = fragment.permissionHelper;
        String reason = PermissionHelper.b;
        // The permission outcome goes to CallbackDispatcher built with 4, and errors go to
        // RxJava's default error consumer.
        Observable.just(reason)
                .compose(new PermissionRequestAction(helper, (String[]) permissions))
                .subscribe(new CallbackDispatcher(4, this), Functions.ERROR_CONSUMER);
    }
}
