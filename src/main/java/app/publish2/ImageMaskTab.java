/*
 * Mask source button. Its action triggers the draft's mediaPicker, and attach tints its icon with
 * the primary color.
 */
package app.publish2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.core.ResourceUtils;
import com.jalroto.jalroto.R;
import presenter.PresenterScope;

public final class ImageMaskTab extends AbstractSourceTab {
    @Override
    public final void bindData() {
        ((ComposeState) scope).draft.mediaPicker.trigger();
    }

    @Override
    public final void attach(View view, ComposeState presenterScope) {
        super.setupView(view, (ComposeState) presenterScope);

        // The view field is read after setupView and must be an ImageView for this cast.
        ImageView imageView = (ImageView) this.view;
        int colorId = R.color.b_0_primary;
        int color = ResourceUtils.getColor(colorId);
        // The mask icon is tinted with the primary color at attach and not changed later here.
        Drawable drawable = ResourceUtils.getTintedDrawable(R.drawable.ic_mask_0, color);
        imageView.setImageDrawable(drawable);
    }
}
