/*
 * Gives the attached view a window-background fill with 12 dp rounded top corners and square
 * bottom corners.
 */
package share;

import android.view.View;

import app.core.DpUtils;
import app.core.ResourceUtils;
import app.core.ShapeBuilder;

import com.jalroto.jalroto.R;

import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class BackgroundRoundedPresenter extends PresenterGroup<PresenterScope, Void> {

    @Override
    public final void attach(View view, PresenterScope context) {
        super.attach(view, context);
        // Converted once so both top corners get the same pixel radius; the bottom two stay 0, so
        // the lower edge is flat.
        int cornerRadius = DpUtils.dpToPx(12);


        ShapeBuilder drawable = new ShapeBuilder();
        drawable.fillColor = ResourceUtils.getColor(R.color.b_0_window_background_1);

        drawable.topLeft = cornerRadius;
        drawable.topRight = cornerRadius;
        drawable.bottomLeft = 0f;
        drawable.bottomRight = 0f;
        view.setBackground(drawable.build());
    }
}
