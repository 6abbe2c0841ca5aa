/*
 * Connects the emoji panel to the edit model. Every emoji the panel reports is posted to
 * model.emojiList, which CommentInputBinder turns into an inline image.
 */
package comment2;

import android.view.View;

import com.dream.comment.widget.EmojiLayout;

import presenter.PresenterScope;

public final class EmojiPresenter extends CommentBasePresenter {
    @Override
    public final void attach(View view, PresenterScope scope) {
        CommentEditModel model = (CommentEditModel) scope;
        super.attach(view, model);

        // emoji选择监听
        EmojiLayout emojiLayout = (EmojiLayout) rootView;
        EmojiLayout.EmojiSelectListener listener = model.emojiList::post;
        if (!emojiLayout.emojiList.contains(listener)) {
            emojiLayout.emojiList.add(listener);
        }
    }
}
