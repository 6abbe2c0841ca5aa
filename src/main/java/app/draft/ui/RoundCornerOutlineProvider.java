/*
 * Gives a view a rounded-square outline whose side and corner radius come from dimension resources
 * rather than from the view's own bounds.
 */
package app.draft.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.core.ResourceUtils;

import com.jalroto.jalroto.R;

public final class RoundCornerOutlineProvider extends ViewOutlineProvider {
    @Override
    public final void getOutline(View view, Outline outline) {
        int size = ResourceUtils.getDimensionPixelSize(R.dimen.draft_image_layout_size);
        int radius = ResourceUtils.getDimensionPixelSize(R.dimen.draft_image_layout_radius);
        // The outline starts at the view's top-left corner and is size by size, so with clipping
        // on, any part of a larger view beyond that square is cut off.
        outline.setRoundRect(0, 0, size, size, radius);
    }
}
