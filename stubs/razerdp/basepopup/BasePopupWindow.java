package razerdp.basepopup;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for the BasePopup library's popup window (not served here), on a platform PopupWindow.
 * The app's subclass sets its content and settings through the fields the library's minified build
 * exposed: c (the settings, BasePopupHelper), d_3 (the context it was made with), h (the content
 * view) and l (the pending content setup, g_2). showPopupWindow places the content next to the
 * anchor by the gravity c.s and the gravity modes c.q (horizontal) and c.r (vertical).
 */
public class BasePopupWindow {
    public enum GravityMode {
        RELATIVE_TO_ANCHOR, ALIGN_TO_ANCHOR_SIDE
    }

    public BasePopupHelper c = new BasePopupHelper();
    public ContextWrapper d_3;
    public View h;
    public g_2 l;
    private PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        if (context instanceof ContextWrapper) {
            d_3 = (ContextWrapper) context;
        }
        if (e_2.c == null && context.getApplicationContext() instanceof ContextWrapper) {
            e_2.c = (ContextWrapper) context.getApplicationContext();
        }
    }

    void setContentView(View contentView) {
        h = contentView;
        l = null;
        if (contentView != null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
        }
    }

    public void showPopupWindow(View anchor) {
        if (h == null && l != null) {
            l.run();
        }
        if (popupWindow == null) {
            return;
        }
        popupWindow.setBackgroundDrawable(c.v != null ? c.v : new ColorDrawable(0));
        h.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int gravity = Gravity.getAbsoluteGravity(c.s, anchor.getLayoutDirection());
        int x = offset(gravity & Gravity.HORIZONTAL_GRAVITY_MASK, Gravity.LEFT, Gravity.RIGHT, c.q,
                anchor.getWidth(), h.getMeasuredWidth());
        int y = offset(gravity & Gravity.VERTICAL_GRAVITY_MASK, Gravity.TOP, Gravity.BOTTOM, c.r,
                anchor.getHeight(), h.getMeasuredHeight());
        if (c.z != null) {
            x += c.z.leftMargin - c.z.rightMargin;
            y += c.z.topMargin - c.z.bottomMargin;
        }
        // showAsDropDown measures from the anchor's bottom-left corner.
        popupWindow.showAsDropDown(anchor, x, y - anchor.getHeight(), Gravity.NO_GRAVITY);
    }

    /** The popup's start on one axis, from the anchor's start. */
    private static int offset(int gravity, int start, int end, GravityMode mode, int anchorSize, int size) {
        boolean align = mode == GravityMode.ALIGN_TO_ANCHOR_SIDE;
        if (gravity == start) {
            return align ? 0 : -size;
        } else if (gravity == end) {
            return align ? anchorSize - size : anchorSize;
        }
        return (anchorSize - size) / 2;
    }

    public void dismiss(boolean animateDismiss) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
