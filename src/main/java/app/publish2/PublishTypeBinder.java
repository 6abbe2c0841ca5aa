/*
 * Shows the draft's publish type as a text label, with the type's icon on the left and an exchange
 * icon on the right. bindModel draws the current type. attach sets a click dispatcher and
 * registers a callback on publishType. updateType does the drawing.
 */
package app.publish2;

import app.core.DpUtils;
import app.core.LoadingUtil;
import app.core.ResourceUtils;
import app.core.ViewUtils;
import live.LiveValue2;
import app.resetpassword.ResetStepPresenter;
import app.base2.BaseActivity;
import app.ui.action.OnClickDispatcher;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import com.dream.feature.model.publish.PublishType;
import com.jalroto.jalroto.R;
import comment2.CommentCallback;
import presenter.PresenterScope;

public final class PublishTypeBinder extends ResetStepPresenter {
    public PublishTypeBinder() {
        super(5);
    }

    @Override
    public final void bindModel(Object data) {
        super.bindModel((Void) data);

        LiveValue2 publishType = ((ComposeState) scope).draft.publishType;
        LoadingUtil.checkThread();
        // The value is used at once, so publishType must be set before binding, or updateType
        // fails on type.textId.
        updateType((PublishType) publishType.value);
    }

    @Override
    public final void attach(View view, PresenterScope presenterScope) {
        ComposeState state = (ComposeState) presenterScope;
        super.attach(view, state);

        ViewUtils.setClickListener(view, new OnClickDispatcher(16, this), true);
        LiveValue2 publishType = state.draft.publishType;
        publishType.observers.add(new CommentCallback(14, this));
    }

    public final void updateType(PublishType type) {
        // The attached view must be a TextView.
        TextView textView = (TextView) view;
        textView.setText(type.textId);
        Drawable leftDrawable = ResourceUtils.getDrawable(type.iconId);
        int drawableSizePx = DpUtils.dp2px(24.0F);
        // setCompoundDrawables needs bounds set beforehand; both icons get a 24 dp square, for
        // example 72 px at a density of 3.
        leftDrawable.setBounds(0, 0, drawableSizePx, drawableSizePx);
        ComposeState state = (ComposeState) scope;
        BaseActivity owner = (BaseActivity) state.owner;
        // The right icon is loaded through the owning activity and gets the same 24 dp bounds.
        Drawable rightDrawable = owner.getDrawable(R.drawable.ic_exchange);
        rightDrawable.setBounds(0, 0, drawableSizePx, drawableSizePx);
        textView.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
    }
}
