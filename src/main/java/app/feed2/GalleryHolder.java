/*
 * Binds a comment's photo list into a horizontally paged gallery with a page indicator. attach
 * looks up both views and forwards the gallery's progress to the indicator, so bindModel depends
 * on attach having run first. bindModel hides both views when there are no photos. Otherwise it
 * installs a new DreamListAdapter, disables scrolling and the indicator for a single photo, and
 * sizes the gallery from the first photo's ratio.
 */
package app.feed2;

import android.view.View;

import app.core.ViewUtils;
import app.dream.list.DreamListAdapter;
import app.dream.model.DreamInfo;
import app.dream.model.DreamPhoto;
import presenter.PresenterScope;
import app.util.CollectionUtils;
import com.dream.feature.model.photopick.AspectRatios;
import com.dream.widget.GalleryView;
import com.dream.widget.IndicatorView;
import com.jalroto.jalroto.R;

public final class GalleryHolder extends BaseBinder {

    public GalleryView gallery;

    public IndicatorView indicator;

    @Override
    public final void bindModel(DreamInfo model) {
        DreamInfo item = (DreamInfo) model;

        super.bindModel(item);

        // The adapter is cleared, not only hidden, so a recycled view does not keep the previous
        // item's photos.
        if (CollectionUtils.isEmpty(item.photoList)) {
            gallery.setAdapter(null);
            gallery.setVisibility(View.GONE);
            this.indicator.setVisibility(View.GONE);
        } else {
            // Example: one photo gives noScroll true, which means no overscroll, no touch, a
            // disabled indicator and a count of 1. Three photos give scrolling and a count of 3.
            boolean noScroll = item.photoList.size() == 1;

            gallery.setAdapter(new DreamListAdapter(item.photoList));
            gallery.setOverScrollMode(noScroll ? View.OVER_SCROLL_NEVER : View.OVER_SCROLL_ALWAYS);
            gallery.setTouchEnable(!noScroll);
            gallery.setVisibility(View.VISIBLE);

            DreamPhoto dreamPhoto = item.photoList.get(0);
            // Only the first photo's ratio sizes the gallery, so later photos with other ratios
            // are shown in that same frame.
            gallery.setAspectRatio(AspectRatios.of(dreamPhoto.photoRatio).value);

            ViewUtils.setEnabledState(indicator, !noScroll);
            indicator.setCount(item.photoList.size());
            // Progress resets to 0 on each bind, matching the freshly set adapter.
            indicator.setProgress(0f);
        }
    }

    @Override
    public final void attach(View view, CommentAdapter presenterScope) {
        super.attach(view, (CommentAdapter) presenterScope);

        this.gallery = view.findViewById(R.id.gallery);
        this.indicator = view.findViewById(R.id.gallery_indicator);

        // The method reference keeps the indicator in step with the gallery as it scrolls.
        GalleryView.OnProgressListener progressListener = this.indicator::setProgress;
        gallery.progressListeners.add(progressListener);
    }
}
