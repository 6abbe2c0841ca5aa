/*
 * Base for the compose screen's source buttons. setupView attaches to the ComposeState and sets a
 * click dispatcher. checkAccessPermission runs the subclass's bindData.
 */
package app.publish2;

import android.view.View;

import app.core.ViewUtils;
import app.resetpassword.ResetStepPresenter;
import app.ui.action.ClickDispatcher;

public abstract class AbstractSourceTab extends ResetStepPresenter<View, Void, ComposeState> {
    public AbstractSourceTab() {
        super(5);
    }

    public abstract void bindData();

    /** The tab's click: the tab does its action (bindData). */
    public void checkAccessPermission() {
        bindData();
    }

    public void setupView(View view, ComposeState state) {
        super.attach(view, state);

        // ImageMaskTab and VoiceSourceTab call setupView from their own attach overrides.
        ViewUtils.setClickListener(view, new ClickDispatcher(10, this), true);
    }
}
