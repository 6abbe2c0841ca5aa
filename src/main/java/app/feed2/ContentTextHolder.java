/*
 * Shows a comment's masked text and switches it between a six-line and an unlimited height.
 * bindModel sets the text and the line limit from the model's isVisible flag. attach registers a
 * ToggleAction on the adapter's selectionState and sets a SwitchClickListener that flips the flag
 * and notifies that state, which closes the loop between click, state and rebind.
 */
package app.feed2;

import android.view.View;
import android.widget.TextView;

import app.base2.BaseActivity;
import comment2.ToggleAction;
import app.core.ViewUtils;
import app.dream.model.DreamInfo;
import app.mask.MaskText;
import presenter.PresenterScope;

public final class ContentTextHolder extends BaseBinder {

    @Override
    public final void bindModel(DreamInfo model) {
        DreamInfo dreamItem = (DreamInfo) model;

        // The base class stores the model first, because the next line reads it back through
        // this.model.
        super.bindModel(dreamItem);

        ((TextView) view).setText(MaskText.buildMaskedText(dreamItem.content, (BaseActivity) ((CommentAdapter) context).host, ((TextView) view).getTextSize()));
        ((TextView) view).setMaxLines(((DreamInfo)this.model).isVisible ? 6 : Integer.MAX_VALUE);
    }

    @Override
    public final void attach(View view, CommentAdapter presenterScope) {
        CommentAdapter commentAdapter = (CommentAdapter) presenterScope;

        super.attach(view, commentAdapter);

        // Registration happens once per attach, not on every bind, so a recycled view does not
        // stack listeners on rebinds.
        commentAdapter.selectionState.observers.addActionListener(new ToggleAction(1, this));
        // SwitchClickListener type 0 toggles isVisible on this holder's current model and calls
        // selectionState.notifyChanged.
        ViewUtils.setClickListener(view, new SwitchClickListener(0, this, commentAdapter), false);
    }
}
