package razerdp.basepopup;

import android.view.View;

/**
 * Stand-in for the BasePopup library's deferred content setup, under its minified name (see
 * BasePopupWindow): running it makes the view the popup's content.
 */
public class g_2 implements Runnable {
    private final BasePopupWindow popup;
    private final View contentView;

    public g_2(BasePopupWindow popup, View contentView) {
        this.popup = popup;
        this.contentView = contentView;
    }

    @Override
    public void run() {
        popup.setContentView(contentView);
    }
}
