/*
 * Static helpers for ripple colors. They build a three-entry ripple ColorStateList from a text
 * color, with alpha doubled, and turn null into a transparent list. On API 27 and below they warn
 * when the default color is transparent. They also test whether a state set is both enabled and
 * active.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import app.color.ColorAlpha;

/**
 * 水波效果的颜色
 */
public final class RippleColors {
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] SELECTED_PRESSED_STATE_SET = {android.R.attr.state_selected,
            android.R.attr.state_pressed};
    public static final int[] SELECTED_STATE_SET = {android.R.attr.state_selected};
    public static final int[] ENABLED_PRESSED_STATE_SET = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final String TAG = RippleColors.class.getSimpleName();

    /**
     * Creates the ripple color state list from the given colors.
     *
     * @param textColor The source ColorStateList.
     * @return The ripple color ColorStateList.
     */
    public static ColorStateList buildRippleColorStateList(ColorStateList textColor) {
        // ColorStateList uses the first entry whose states all match. Selected therefore takes the
        // selected-pressed color, focused takes the focused color, and all other cases take the
        // pressed color.
        int[][] states = new int[3][];
        int[] colors = new int[3];

        states[0] = SELECTED_STATE_SET;
        colors[0] = getStateColor(textColor, SELECTED_PRESSED_STATE_SET);

        states[1] = FOCUSED_STATE_SET;
        colors[1] = getStateColor(textColor, FOCUSED_STATE_SET);

        // StateSet.NOTHING matches every state, so it has to stay last as the fallback.
        states[2] = StateSet.NOTHING;
        colors[2] = getStateColor(textColor, PRESSED_STATE_SET);

        return new ColorStateList(states, colors);
    }

    public static int getStateColor(ColorStateList colorStateList, int[] state) {
        int color = colorStateList != null
                ? colorStateList.getColorForState(state, colorStateList.getDefaultColor())
                : Color.TRANSPARENT;
        // Alpha is doubled and capped at 255. For example, 64 becomes 128 and 144 becomes 255,
        // while a null list gives transparent, which stays at 0.
        return ColorAlpha.withAlpha(color, Math.min(Color.alpha(color) * 2, 255));
    }

    /**
     * Ensures that we are dealing with a valid color state list.
     *
     * @param colorStateList The ColorStateList intended to be used for a ripple.
     * @return A valid ColorStateList.
     */
    public static ColorStateList ensureColorStateList(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
        // On API 27 and below, a transparent default next to a visible enabled-pressed color only
        // produces a warning, and the list is returned unchanged.
        if (Build.VERSION.SDK_INT <= 27) {
            int defaultColor = colorStateList.getDefaultColor();
            int enabledState = colorStateList.getColorForState(ENABLED_PRESSED_STATE_SET, Color.TRANSPARENT);
            if (Color.alpha(defaultColor) == 0 && Color.alpha(enabledState) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish"
                        + " ripple animations.");
            }
        }
        return colorStateList;
    }

    public static boolean hasEnabledAndActiveState(int[] state) {
        boolean isEnabled = false;
        boolean isActive = false;
        for (int s : state) {
            if (s == android.R.attr.state_enabled) {
                isEnabled = true;
            } else if (s == android.R.attr.state_focused
                    || s == android.R.attr.state_pressed
                    || s == android.R.attr.state_hovered) {
                isActive = true;
            }
        }
        // For example, {enabled, pressed} gives true, but {pressed} alone gives false.
        return isEnabled && isActive;
    }
}
