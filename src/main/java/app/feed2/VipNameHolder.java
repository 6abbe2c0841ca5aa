/*
 * Shows a comment author's name with an optional VIP badge and a click handler. bindModel sets the
 * name, the ClickHandler and the badge. attach registers an EventHandler on the session's
 * saveLoginInfo observers, and detach removes that same instance.
 */
package app.feed2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.core.DpUtils;
import app.core.ResourceUtils;
import app.core.ViewUtils;
import app.dream.model.DreamInfo;
import app.home2.EventHandler;
import permission.ClickHandler;
import presenter.PresenterScope;
import app.user.UserSessionManager;
import com.jalroto.jalroto.R;

public final class VipNameHolder extends BaseBinder {

    /**
     * The same instance is added in attach and removed in detach, so removal matches the
     * registration.
     */
    public final EventHandler eventListener = new EventHandler(2, this);

    @Override
    public final void bindModel(DreamInfo model) {
        DreamInfo dreamItem = (DreamInfo) model;

        super.bindModel(dreamItem);

        ((TextView) view).setText(dreamItem.userName);
        TextView textView = (TextView) view;
        ViewUtils.setClickListener(textView, new ClickHandler(6, this), true);

        // Only a subscription value of 1 shows the badge; any other value clears it.
        if (dreamItem.subscription == 1) {
            // 会员显示 VIP 图标
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_vip);
            // The badge is square, 18 dp converted to pixels, and placed in the right-hand
            // compound drawable slot.
            int pxSize = DpUtils.dpToPx(18.0F);
            drawable.setBounds(0, 0, pxSize, pxSize);
            // Bounds must be set before setCompoundDrawables, which uses the drawable's existing
            // bounds.
            textView.setCompoundDrawables(null, null, drawable, null);
        } else
            textView.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public final void attach(View view, CommentAdapter presenterScope) {
        super.attach(view, (CommentAdapter) presenterScope);

        // 注册监听
        UserSessionManager.Holder.INSTANCE.saveLoginInfo.observers.addActionListener(this.eventListener);
    }

    @Override
    public final void detach() {
        super.detach();

        // 解绑时移除监听
        UserSessionManager.Holder.INSTANCE.saveLoginInfo.observers.removeActionListener(this.eventListener);
    }
}
