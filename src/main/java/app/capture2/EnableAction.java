package app.capture2;

import app.core.ViewUtils;
import live.LiveValue2;

import android.view.View;

public final class EnableAction implements LiveValue2.Observer {

    public final View target;
    public final int mode;

    public EnableAction(View target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object paramObj) {
        // Mode 0 expects a String and shows the view only when it is non-null. Other modes expect
        // a non-null Boolean.
        switch (mode) {
            case 0:
                ViewUtils.setVisible(target, (String) paramObj != null);
                break;
            default:
                ViewUtils.setVisible(target, (boolean) paramObj);
                break;
        }
    }

}
