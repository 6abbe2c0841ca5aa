package app.dispatch;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import live.LiveValue2;

/**
 * Hands an observed value on to its target. Kind 4: the profile's scroll progress fades the user
 * header out (alpha 1 - progress). Kind 5: the selected tab index moves the pager to that page.
 */
public final class ValueDispatcherHolder implements LiveValue2.Observer {
    public final int kind;
    public final Object target;

    public ValueDispatcherHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 4:
                ((View) target).setAlpha(1.0F - (Float) value);
                break;
            default:
                ((ViewPager2) target).setCurrentItem((Integer) value);
                break;
        }
    }
}
