package razerdp.basepopup;

import android.content.ContextWrapper;

/**
 * Stand-in for the BasePopup library's SDK holder, under its minified name (see BasePopupWindow):
 * c is the application context that popups without a context of their own use.
 */
public class e_2 {
    public static ContextWrapper c;
}
