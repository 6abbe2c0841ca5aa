package razerdp.basepopup;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

/**
 * Stand-in for the BasePopup library's popup settings (see BasePopupWindow), under the field
 * names of its minified build: q and r the horizontal and vertical gravity modes, s the gravity,
 * v the window background, n set when the app replaces the background, z the content's margins.
 */
public class BasePopupHelper {
    public BasePopupWindow.GravityMode q;
    public BasePopupWindow.GravityMode r;
    public int s;
    public boolean n;
    public Drawable v;
    public ViewGroup.MarginLayoutParams z;
}
