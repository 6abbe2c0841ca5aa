/*
 * Static shortcuts that resolve colors, dimensions, drawables and strings through the application
 * context in AppState, plus a tint helper that takes any context.
 */
package app.core;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class ResourceUtils {
    /**
     * Every helper reads AppState.application, so it must be set before any call.
     */
    public static int getColor(int id) {
        return AppState.application.getColor(id);
    }

    public static int getDimensionPixelSize2(int id) {
        return AppState.application.getResources().getDimensionPixelSize(id);
    }

    /**
     * Plain delegate; both methods return the same framework-rounded pixel size.
     */
    public static int getDimensionPixelSize(int id) {
        return getDimensionPixelSize2(id);
    }

    public static Drawable getDrawable(int id) {
        return AppState.application.getDrawable(id);
    }

    public static Drawable getTintedDrawable(int id, int color) {
        return tintDrawable(AppState.application, id, color);
    }

    public static Drawable tintDrawable(Context context, int id, int color) {
        // newDrawable().mutate() gives a separate instance, so the color filter does not tint
        // other drawables loaded from the same resource.
        Drawable drawableMutate = context.getDrawable(id).getConstantState().newDrawable().mutate();
        // SRC_IN keeps the drawable's alpha shape and replaces its colors with the given color.
        drawableMutate.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return drawableMutate;
    }

    public static String getString(int id) {
        return AppState.application.getString(id);
    }

    public static String getFormattedString(int id, Object... formatArgs) {
        return AppState.application.getString(id, formatArgs);
    }
}
