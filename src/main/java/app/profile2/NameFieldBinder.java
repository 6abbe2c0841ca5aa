/*
 * Binds the user's name to a TextView and marks VIP users with an icon. bindModel applies the
 * bound user's name, TextFieldBinder listens to the global name value, and this class also keeps a
 * listener on UserManager's vipState from attachView until detach. applyText writes the text, then
 * either adds a 28dp ic_vip drawable on the right or clears the compound drawables.
 */
package app.profile2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.core.DpUtils;
import app.core.ResourceUtils;
import app.listener.ScrollListenerHolder;
import app.observable.ReadableValue;
import presenter.PresenterScope;
import app.user.User;
import app.user.UserManager;

import com.jalroto.jalroto.R;

public final class NameFieldBinder extends TextFieldBinder {
    public static final int STABLE;
    /**
     * Kept as a field so detach removes the same instance that attachView added to vipState.
     */
    public final ScrollListenerHolder listener = new ScrollListenerHolder(7, this);

    static {
        STABLE = 0;
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        this.attachView(view, (ProfileViewModel) scope);
    }

    @Override
    public final void detach() {
        super.detach();
        ScrollListenerHolder observer = this.listener;
        UserManager.Holder.INSTANCE.vipState.observers.remove(observer);
    }

    @Override
    public final ReadableValue<String> textSource() {
        return UserManager.Holder.INSTANCE.name;
    }

    @Override
    public final String textValue() {
        return ((User) this.model).name;
    }

    @Override
    public final void attachView(View view, ProfileViewModel profileViewModel) {
        super.attachView(view, profileViewModel);
        ScrollListenerHolder observer = this.listener;
        UserManager.Holder.INSTANCE.vipState.observers.add(observer);
    }

    @Override
    public final void applyText(String text) {
        TextView view = (TextView) this.rootView;
        String name = text;
        User user = (User) this.model;
        view.setText(name);
        short size = 28;
        Drawable drawable;
        // The VIP check reads the bound model, not vipState itself, so it reflects the user last
        // bound.
        if(user.vip == 1) {

            drawable = ResourceUtils.getDrawable(R.drawable.ic_vip);
            int drawableSize = DpUtils.dp2px((float)(size));
            // setCompoundDrawables uses whatever bounds the drawable already has, and a freshly
            // loaded drawable has empty bounds and would not show. So the bounds are set here to a
            // square of 28dp converted to pixels.
            drawable.setBounds(0, 0, drawableSize, drawableSize);
            view.setCompoundDrawables(null, null, drawable, null);
        } else view.setCompoundDrawables(null, null, null, null);
    }
}
