/*
 * Gallery source button. Its action sets a result callback on the owning activity, then calls
 * onScrolled on the registered OnScrollListener. The call passes the activity, an aspect ratio and
 * how many more images may be chosen, out of six in all.
 */
package app.publish2;

import app.core.LoadingUtil;
import live.LiveValue2;
import app.util.CollectionUtils;
import app.base2.BaseActivity;
import app.listener.ComponentRegistry;
import app.listener.OnScrollListener;
import com.dream.publish.model.ImageSource;
import app.model2.PostImage;
import java.util.List;
import app.dalsania.chat.MultiActionHandler;

public final class GallerySourceTab extends ImageSourceToggle {
    @Override
    public final ImageSource getImageSource() {
        return ImageSource.GALLERY;
    }

    @Override
    public final void bindData() {
        ComposeState state = (ComposeState) scope;
        BaseActivity activity = (BaseActivity) state.owner;
        OnScrollListener listener = ComponentRegistry.get(OnScrollListener.class);
        activity.resultCallback = new MultiActionHandler(1, this, state);

        // These are the values passed when no image is chosen yet.
        float dreamAspectRatio = 0.0F;
        int numberToPick = 6;

        LiveValue2 imageListState = state.draft.images;
        LoadingUtil.checkThread();
        List<PostImage> currentSelectedImages = (List<PostImage>) imageListState.value;

        boolean hasInitialImages = !CollectionUtils.isEmpty(currentSelectedImages);
        if (hasInitialImages) { // 已选择的图片
            // The first chosen image's aspect ratio is passed on.
            dreamAspectRatio = currentSelectedImages.get(0).aspectRatio;

            // 还能增加多少张图片
            int alreadySelectedCount = currentSelectedImages.size();
            // For example, 4 chosen gives 2, and 6 chosen gives 0.
            numberToPick = 6 - alreadySelectedCount;
        }

        // With six or more images chosen the listener is not called, so the click only replaces
        // the result callback.
        if (numberToPick > 0) {
            listener.onScrolled(activity, dreamAspectRatio, numberToPick);
        }
    }
}
