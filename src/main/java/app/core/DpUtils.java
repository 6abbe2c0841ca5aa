/*
 * Converts dp to pixels and copies or closes streams. The float-only forms read the system
 * resources' density and round to a whole pixel, and dpToPxInt, dp, dp2px and toPx all return that
 * same result. The Context form keeps the fraction. The stream helpers work on streams the caller
 * owns.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** dp to pixel conversion on the display's density, and small stream helpers. */
public final class DpUtils {
    private DpUtils() {}

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5, which Math.round makes
        // 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float dpToPx(Context context, float dp) {
        // No rounding here, so 10 dp at density 2.75 stays 27.5.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPxInt(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // A failing close is swallowed, so the caller's own cleanup goes on.
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** Copies the whole input into the output; neither is closed. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // A read can return fewer than 8192 bytes, so only the n bytes it read are written; -1
        // marks the end.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }
}
