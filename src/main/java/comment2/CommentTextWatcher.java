/*
 * Publishes the trimmed field text to the model's titleLive on every change, so input made only of
 * whitespace arrives as an empty string.
 */
package comment2;

import textwatch.EmptyTextWatcher;

public final class CommentTextWatcher extends EmptyTextWatcher {
    public final CommentEditModel presenter;

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.presenter.presenter.titleLive.setValue(s.toString().trim());
    }

    public CommentTextWatcher(CommentEditModel commentEditModel) {
        super();
        this.presenter = commentEditModel;
    }
}
