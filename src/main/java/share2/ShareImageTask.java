/*
 * When called, renders a post into a share bitmap, passing null where renderShareImage takes the
 * image bitmaps; as a Callable, the rendering can be submitted to an executor.
 */
package share2;

import app.dream.model.DreamInfo;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ShareImageTask implements Callable {
    public final DreamInfo product;
    public final Context context;

    public ShareImageTask(Context context, DreamInfo product) {
        this.context = context;
        this.product = product;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        DreamInfo dreamVO = this.product;
        return ShareImageRenderer.renderShareImage(context, dreamVO, null);
    }
}
