/*
 * Drives the post button: clicks go to a ClickDispatcher, and the button's alpha tracks how long
 * the draft text is. Alpha is set when bound and an observer is registered on draft.text for later
 * changes.
 */
package app.publish2;

import android.view.View;

import app.core.LoadingUtil;
import app.core.ViewUtils;
import app.resetpassword.ResetStepPresenter;
import app.ui.action.ClickDispatcher;
import app.ui.action.ViewUpdateDispatcher;

import live.LiveValue2;

public final class PostButtonBinder extends ResetStepPresenter<View, Void, ComposeState> {
    public PostButtonBinder() {
        super(5);
    }
    
    @Override
    public final void bindModel(Void model) {
        super.bindModel(model);
        this.refreshAlpha();
    }

    @Override
    public final void attach(View view, ComposeState scope) {
        super.attach(view, scope);
        ViewUtils.onClick(view, new ClickDispatcher(11, this), true);
        scope.draft.text.observers.addObserver(new ViewUpdateDispatcher(8, this));
    }

    public final void refreshAlpha() {
        View view = this.rootView;
        LiveValue2 value = ((ComposeState)this.context).draft.text;
        LoadingUtil.checkThread();
        String text = (String)value.value;
        // Only alpha changes and the click stays wired; for example 9 characters gives 0.5, 10
        // gives 1.0, and null gives 0.5.
        view.setAlpha((float)((text != null && text.length() >= 10) ? 1.0 : 0.5));
    }
}
