/*
 * Builds the context a view should inflate with when a materialThemeOverlay attribute is set. The
 * overlay id is read using the given default style attribute and resource. The context is wrapped
 * in a ThemeContextWrapper for that id unless it already is one, and the view's own theme
 * attribute is applied on top. With no overlay the context comes back unchanged.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.theme.ThemeContextWrapper;

import com.jalroto.jalroto.R;

public final class ThemeOverlayUtils
{

    public ThemeOverlayUtils()
    {
    }

    // Wraps the context in the overlay theme and re-applies the view's own theme on top of it
    public static Context resolveThemeOverlay(Context context, AttributeSet attributeset, int i, int j)
    {
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, overlayAttrs, i, j);
        // 0 means no overlay was found, which leaves the context as it is.
        int k = typedarray.getResourceId(0, 0);
        typedarray.recycle();
        boolean flag;
        if ((context instanceof ThemeContextWrapper) && ((ThemeContextWrapper)context).themeResource == k)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        if (k != 0 && !flag)
        {
            ThemeContextWrapper wrappedcontext = new ThemeContextWrapper(context, k);
            TypedArray typedarray1 = context.obtainStyledAttributes(attributeset, themeAttrs);
            int l = typedarray1.getResourceId(0, 0);
            // j is reused for the app theme attribute, since the default style resource is no
            // longer needed.
            j = typedarray1.getResourceId(1, 0);
            typedarray1.recycle();
            // android:theme wins when both are set, and the app theme is only a fallback.
            if (l == 0)
            {
                l = j;
            }
            if (l != 0)
            {
                // Applied with force true, so its values replace the overlay's wherever both set
                // the same attribute.
                wrappedcontext.getTheme().applyStyle(l, true);
            }
            return wrappedcontext;
        }
        return context;
    }

    public static final int themeAttrs[];
    public static final int overlayAttrs[] = {
        R.attr.materialThemeOverlay
    };

    static 
    {
        // Index 0 is android:theme and index 1 is the app theme, the order the getResourceId calls
        // above rely on.
        int ai[] = new int[2];
        ai[0] = android.R.attr.theme;
        ai[1] = R.attr.theme;
        themeAttrs = ai;
    }
}
