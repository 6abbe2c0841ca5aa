/*
 * Binds the comment EditText of the write-comment screen. bindModel fills the hint and text from
 * the draft passed as fragment arguments. attach wires typing, the keyboard action and picked
 * emoji into the CommentEditModel scope.
 */
package comment2;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.e1_2;

import app.core.MainThread;
import app.core.ResourceUtils;
import app.emoji.EmojiParser;
import app.dalsania.model.MediaDraft;
import app.ui.fragment.BaseFragment;
import presenter.PresenterScope;
import app.util.CollectionUtils;

import com.jalroto.jalroto.R;

public final class CommentInputBinder extends CommentBasePresenter {
    @Override
    public final void bindModel(Object obj) {
        super.bindModel((Void) obj);
        // 回复该用户
        EditText editText = (EditText) rootView;
        MediaDraft input =
                (MediaDraft)
                        (CollectionUtils.getArgs(
                                (BaseFragment) ((CommentEditModel) context).registry));
        // A draft without a video means a plain comment; with a video, the hint is formatted with
        // that video's userName.
        if (input.video == null) {
            editText.setHint(R.string.comment_input_hint_0);
        } else {
            editText.setHint(ResourceUtils.getFormattedString(R.string.comment_input_hint_1, new Object[]{input.video.userName}));
        }
        editText.setText(EmojiParser.buildEmojiText(input.text));
        editText.setSelection(editText.getText().length());
        MainThread.handler.post(new e1_2(2, editText));
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        CommentEditModel model = (CommentEditModel) scope;
        super.attach(view, model);
        EditText editText = (EditText) rootView;

        // Each text change publishes the trimmed text, and the send action on the keyboard emits
        // the model's click event.
        editText.addTextChangedListener((CommentTextWatcher) (new CommentTextWatcher(model)));
        editText.setOnEditorActionListener((EditorActionListener) (new EditorActionListener(model)));
        // Emoji posted to emojiList are inserted at the cursor by CommentCallback id 1.
        model.emojiList.live.observe(new CommentCallback(1, this));
    }
}
