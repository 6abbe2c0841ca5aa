package app.feed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.core.DpUtils;

/**
 * Outline of a 48dp square with 6dp rounded corners.
 */
public final class RoundRectOutline extends ViewOutlineProvider {
    @Override
    public final void getOutline(View view, Outline outline) {
        // The size is fixed and not taken from the view, so a clipped view larger than 48dp keeps
        // only its top-left square.
        outline.setRoundRect(0, 0, DpUtils.dp(48.0F), DpUtils.dp(48.0F), DpUtils.dp(6.0F));
    }
}
