/*
 * Observer that, depending on mode, shows or hides a view from a nullable String or an inverted
 * boolean, or sets the view's alpha from a float value.
 */
package app.capture2;

import app.core.ViewUtils;
import live.LiveValue2;

import android.view.View;

public final class AlphaAction implements LiveValue2.Observer {

    public final View target;
    public final int mode;

    public AlphaAction(View target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object paramObj) {
        switch (mode) {
            case 0:
                ViewUtils.setVisible(target, (String) paramObj != null);
                break;
            case 1:
                // Mode 1 inverts the boolean, so true hides the view and false shows it.
                ViewUtils.setVisible(target, !(boolean) paramObj);
                break;
            default:
                // Any mode other than 0 or 1 treats the value as a float alpha, for example 0.5
                // for half transparent.
                target.setAlpha((float) paramObj);
        }
    }

}
