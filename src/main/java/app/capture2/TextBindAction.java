/*
 * Observer that sets a view's enabled state or visibility according to mode. Mode 0 also sets
 * alpha from a nullable String, and the other modes read a boolean.
 */
package app.capture2;

import app.core.ViewUtils;
import live.LiveValue2;

import android.view.View;

public final class TextBindAction implements LiveValue2.Observer {

    public final View target;
    public final int mode;

    public TextBindAction(View target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object paramObj) {
        switch (mode) {
            case 0:
                String data = (String) paramObj;
                ViewUtils.setEnabled(target, data == null);
                // Mode 0 example: null gives enabled with alpha 1, and any string gives disabled
                // with alpha 0.5.
                target.setAlpha(data == null ? 1 : 0.5f);
                break;
            case 1:
                ViewUtils.setEnabled(target, (boolean) paramObj);
                break;
            // Mode 2 and any mode above 2 both set visibility directly from the boolean.
            case 2:
                ViewUtils.setVisible(target, (boolean) paramObj);
                break;
            default:
                ViewUtils.setVisible(target, (boolean) paramObj);
        }
    }

}
