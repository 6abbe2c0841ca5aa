package app.capture2;

import android.view.View;

import live.LiveValue2;

/**
 * Applies an observed value to a view. Kind 2: the profile's scroll progress (0 to 1) is the
 * view's alpha, so the title-bar avatar fades in as the header scrolls away.
 */
public final class ViewObserver implements LiveValue2.Observer {
    public final View view;
    public final int kind;

    public ViewObserver(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            default:
                view.setAlpha((Float) value);
                break;
        }
    }
}
