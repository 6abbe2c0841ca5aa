/*
 * Adapts a SubMenuDelegate to the platform SubMenu interface by forwarding each call to the
 * delegate. Menu-wide behaviour comes from BaseMenu, which receives the same delegate. Each header
 * and icon setter returns this wrapper rather than the delegate's return value, so chained calls
 * stay on the platform-facing object.
 */
package menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import supportmenu.SubMenuDelegate;

public final class SubMenuWrapper extends BaseMenu implements SubMenu {
    /**
     * A SubMenuDelegate-typed reference is kept so submenu-only calls can reach the delegate.
     */
    public final SubMenuDelegate delegate;

    public SubMenuWrapper(Context context, SubMenuDelegate delegate) {
        super(context, delegate);
        this.delegate = delegate;
    }

    @Override
    public final void clearHeader() {
        delegate.clearHeader();
    }

    @Override
    public final MenuItem getItem() {
        // The delegate's item goes through BaseMenu's wrapMenuItem, so callers receive the wrapped
        // item and not the raw one.
        return wrapMenuItem(delegate.getItem());
    }

    @Override
    public final SubMenu setHeaderIcon(int t) {
        delegate.setHeaderIcon(t);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(Drawable t) {
        delegate.setHeaderIcon(t);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(int t) {
        delegate.setHeaderTitle(t);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(CharSequence t) {
        delegate.setHeaderTitle(t);
        return this;
    }

    @Override
    public final SubMenu setHeaderView(View t) {
        delegate.setHeaderView(t);
        return this;
    }

    @Override
    public final SubMenu setIcon(int t) {
        delegate.setIcon(t);
        return this;
    }

    @Override
    public final SubMenu setIcon(Drawable t) {
        delegate.setIcon(t);
        return this;
    }
}
