/*
 * One callback type serves several roles. As an activity result callback, kind 0 treats first as
 * an AvatarItem and second as the picked File. Any other kind treats second as a ComposeState and
 * adds a returned image to its draft. accept and apply ignore kind. accept sends a share request
 * through the handler in first for the activity in second. apply renders a share image from the
 * context in first, the dream in second and the given bitmaps.
 */
package app.editprofile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dream.publish.model.ImageSource;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import app.base2.BaseActivity;
import app.core.LoadingUtil;
import app.dream.model.DreamInfo;
import lf.ThrowingConsumer;
import lf.ThrowingFunction;
import live.LiveValue2;
import app.model2.PostImage;
import app.parcel3.ParcelableText;
import app.publish2.ComposeState;
import app.share.WechatShareHandler;
import share2.ShareImageRenderer;

import java.io.File;
import java.util.List;

public final class TaskCallback implements ActivityResultCallback, ThrowingConsumer, ThrowingFunction {
    public final Object first;
    public final Object second;
    public final int kind;

    public TaskCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onActivityResult(Object value) {
        switch (kind) {
            case 0: {
                AvatarItem avatarItem = (AvatarItem) first;
                File file = (File) second;
                ActivityResult result = (ActivityResult) value;
                // -1 is Activity.RESULT_OK, so a cancelled result does not upload.
                if (result.getResultCode() == -1) {
                    avatarItem.uploadAvatar(file);
                }
                return;
            }
            default: {
                ComposeState composeState = (ComposeState) second;
                ActivityResult result = (ActivityResult) value;
                Intent intent = result.getData();
                // A missing data intent or "result" extra leaves the draft untouched, and the
                // loading indicator stays up.
                ParcelableText res = (ParcelableText) (intent == null ? null : intent.getParcelableExtra("result"));
                if (res != null) {
                    LiveValue2 images = composeState.draft.images;
                    LoadingUtil.dismiss();
                    // The current image list is edited in place and then passed back to setValue.
                    List<PostImage> originalImages = (List<PostImage>) images.value;
                    PostImage postImage = new PostImage();
                    postImage.path = res.text;
                    // An aspect ratio of 1.0 on both fields records the new image as square.
                    postImage.rawAspectRatio = 1.0f;
                    postImage.aspectRatio = 1.0f;
                    postImage.isTempFile = true;
                    originalImages.add(postImage);
                    composeState.draft.images.setValue(originalImages);
                    // The draft's image source is set to PAINTER only after the image is added.
                    composeState.draft.imageSource.setValue(ImageSource.PAINTER);
                }
                return;
            }
        }
    }

    @Override
    public final void accept(Object value) {
        ((WechatShareHandler) first).sendRequest((BaseActivity) second, (SendMessageToWX.Req) value);
    }

    @Override
    public final Object apply(Object value) {
        return ShareImageRenderer.renderShareImage((Context) first, (DreamInfo) second, (Bitmap[]) value);
    }
}
