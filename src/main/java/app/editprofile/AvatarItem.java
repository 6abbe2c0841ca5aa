/*
 * Binds the avatar row of the profile editor. A click shows an action sheet with camera and
 * gallery entries. bindView draws the current avatar URL as a circle with Glide. uploadAvatar
 * takes a picked image file and runs ImageLoadTask kind 0 on it inside an Rx chain, behind a
 * loading dialog. That task shrinks the image to screen size if needed and returns its Base64
 * text. TaskCallback kind 0 calls uploadAvatar only on a successful activity result.
 */
package app.editprofile;

import com.dream.architecture.rxjava.RxSchedulers;
import android.util.Base64;

import com.dream.architecture.rxjava.SubscriptionHolder;

import app.base2.BaseActivity;
import app.bottomsheet.ActionSheet;
import app.capture3.DispatchRunnable;
import app.core.DpUtils;
import app.core.ResourceUtils;
import app.dialog.DialogObservableTransformer;
import app.feed2.ResultHandler;
import app.list3.ActionTask;
import app.live.LiveValue;
import app.net.ErrorHandler;
import app.result.ResultConsumer;
import app.user.UserSessionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dream.editprofile.widget.ItemView0;
import com.jalroto.jalroto.R;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class AvatarItem extends EditItem {
    /**
     * Reads the file in fixed chunks and concatenates each chunk's Base64 text. If a read fails,
     * the stack trace is printed and the text encoded so far is returned. That text is empty if
     * the file could not be opened.
     */
    public static String encodeFileToBase64(File file) {
        // 3072 is 3 × 1024, so a full chunk encodes to 4096 characters with no '=' padding, and
        // the pieces can be appended one after another.
        byte[] buffer = new byte[3072];
        StringBuilder sb = new StringBuilder();
        int len;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            while ((len = fis.read(buffer)) != -1) {
                String str = Base64.encodeToString(buffer, 0, len, Base64.DEFAULT);
                sb.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            DpUtils.closeQuietly(fis);
        }
        return sb.toString();
    }

    @Override
    public final LiveValue<String> getTitleSource() {
        // EditItem.attach observes this value, so the row is bound again when it changes.
        UserSessionManager userSessionManager = UserSessionManager.Holder.INSTANCE;
        return userSessionManager.avatarValue;
    }

    @Override
    public final void onItemClick() {
        ArrayList<ActionSheet.Item> actions = new ArrayList<>();
        // Each cast requires the item's context to be an EditProfileContext whose owner is a
        // BaseActivity. The camera entry is added before the gallery entry.
        ActionTask action = new ActionTask(2, this, (BaseActivity) ((EditProfileContext) context).owner);
        actions.add(new ActionSheet.Item(ResourceUtils.getString(R.string.camera_0), false, action, 0));
        DispatchRunnable action2 = new DispatchRunnable(1, this, (BaseActivity) ((EditProfileContext) context).owner);
        actions.add(new ActionSheet.Item(ResourceUtils.getString(R.string.gallery_0), false, action2, 0));
        ActionSheet actionSheet = new ActionSheet();
        actionSheet.setItems(actions);
        actionSheet.show((BaseActivity) ((EditProfileContext) context).owner);
    }

    @Override
    public final void bindView() {
        ItemView0 itemView0 = (ItemView0) rootView;
        // The avatar URL is read fresh from the stored user info on every bind.
        UserSessionManager userSessionManager = UserSessionManager.Holder.INSTANCE;
        ((RequestBuilder) ((RequestBuilder) Glide.with(itemView0.getIconView())
                .load(userSessionManager.loadUserInfo().avatar).circleCrop()).dontAnimate()).into(itemView0.getIconView());
    }

    public final void uploadAvatar(File file) {
        // A null file does nothing, and no dialog is shown.
        if (file != null) {
            SubscriptionHolder loading = new SubscriptionHolder();
            // Kind 0 makes the task take a File and produce a Base64 string.
            ImageLoadTask task = new ImageLoadTask(0, file);
            DialogObservableTransformer<?> loadingTransform =
                    new DialogObservableTransformer<>((BaseActivity) ((EditProfileContext) context).owner, loading);
            // Encoding runs inside Observable.fromCallable, so the file is read only once the chain
            // is subscribed. The result is stored on loading.
            loading.subscription = RxSchedulers.ioToMain(Observable.fromCallable(task).flatMap(new ResultHandler(2)))
                    .compose(loadingTransform).subscribe(new ResultConsumer(1), new ErrorHandler());
        }
    }
}
