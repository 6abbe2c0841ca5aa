/*
 * Shares one class among three callback roles, with first and second holding different objects per
 * role. As an activity-result callback it appends gallery picks to a compose draft. As a consumer,
 * kind 0 removes a deleted chat row and any other kind forwards a Throwable to
 * BindAccountActivity.handleMergeError. As a function it saves a share image from a Bitmap.
 * Callers must pass first and second in the types each role casts to, or the casts fail.
 */
package app.dalsania.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.account.bind.BindAccountActivity;
import app.chat.ChatAdapter;
import app.core.MainThread;
import com.jalroto.jalroto.util.ToastUtil;
import app.dream.model.DreamInfo;
import app.model2.PostImage;
import app.publish2.ComposeState;
import app.publish2.GallerySourceTab;
import live.LiveValue2;
import com.dream.publish.model.ImageSource;
import lf.ThrowingConsumer;
import lf.ThrowingFunction;
import parcel2.Batch;
import parcel2.Marker;
import share2.ShareImageRenderer;

import java.util.ArrayList;
import java.util.List;

public final class MultiActionHandler implements ThrowingConsumer, ActivityResultCallback, ThrowingFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiActionHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onActivityResult(Object t) {
        GallerySourceTab tab = (GallerySourceTab) first;
        ComposeState composeState = (ComposeState) second;
        ActivityResult result = (ActivityResult) t;
        Intent intent = result.getData();
        // A pick with no data intent, or one without a "result" Batch extra, returns here and
        // leaves the draft untouched.
        Batch batch = intent == null ? null : intent.getParcelableExtra("result");
        if (batch == null) return;
        LiveValue2 images = composeState.draft.images;
        MainThread.check();
        // The current image list is extended in place and then set again, so observers see the
        // appended picks and then the GALLERY source.
        List imgs = (List) images.value;
        for (final Marker marker : (ArrayList<Marker>) batch.items) {
            final PostImage img = new PostImage();
            img.path = marker.title;
            // Each Marker maps title to path, x to rawAspectRatio and y to aspectRatio.
            img.rawAspectRatio = marker.x;
            img.aspectRatio = marker.y;
            imgs.add(img);
        }
        composeState.draft.images.setValue(imgs);
        composeState.draft.imageSource.setValue(ImageSource.GALLERY);
    }

    @Override
    public void accept(Object t) {
        switch (kind) {
            default: {
                BindAccountActivity activity = (BindAccountActivity) first;
                String targetType = (String) second;
                activity.handleMergeError(targetType, (Throwable) t);
                return;
            }
            case 0: {
                DalsaNiaChatFragment fragment = (DalsaNiaChatFragment) first;
                ChatAdapter.ChatItem item = (ChatAdapter.ChatItem) second;
                if (fragment.messages != null && fragment.messages.contains(item)) {
                    // The index is taken before removal so the adapter is told exactly which
                    // position went away; the toast still shows when the row was not found.
                    int position = fragment.messages.indexOf(item);
                    fragment.messages.remove(position);
                    fragment.adapter.notifyItemRemoved(position);
                }
                ToastUtil.show("删除成功");
                return;
            }
        }
    }

    @Override
    public Object apply(Object t) throws Throwable {
        final DreamInfo image = (DreamInfo) first;
        Context context = (Context) second;
        Bitmap bitmap = (Bitmap) t;
        return ShareImageRenderer.saveShareImage(context, bitmap, image);
    }
}
