/*
 * Presenter of the write-comment overlay. On attach it finds the input field, closes the editor
 * when the keyboard hides, registers a back-press handler and observes the submit event. Detach
 * removes the back-press handler again. closeEditor removes the hosting fragment, hides the
 * keyboard and posts an InputState on the app-wide comment event.
 */
package comment2;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import presenter.PresenterScope;

import app.base2.BaseActivity;
import app.bottomsheet.ActionRunnable;
import app.core.ScreenMetrics;
import app.ui.fragment.BaseFragment;
import com.dream.comment.widget.WriteCommentFrameLayout;
import com.jalroto.jalroto.R;
import app.context.AppContext;
import app.input.InputState;

public final class CommentEditPresenter extends CommentBasePresenter {
    /**
     * Kept in a field so that detach removes the same instance attach added.
     */
    public final BackPressAction backPressListener = new BackPressAction(this);
    public EditText inputField;

    @Override
    public final void attach(View view, PresenterScope scope) {
        CommentEditModel model = (CommentEditModel) scope;
        super.attach(view, model);

        inputField = rootView.findViewById(R.id.comment_input);
        ((WriteCommentFrameLayout) rootView).getKeyboardReactHelper().addListener(
                new KeyboardAction(0, this));

        // 添加回退监听
        ((BaseActivity) model.owner).addBackPressHandler(backPressListener);
        model.submitEvent.live.observe(new ActionRunnable(1, this));
    }

    @Override
    public final void detach() {
        super.detach();
        BaseActivity activity = (BaseActivity) ((CommentEditModel) context).owner;
        BackPressAction listener = this.backPressListener;
        // Removes the handler attach added, so later back presses no longer reach this presenter.
        activity.backPressHandlers.remove(listener);
    }

    public final void closeEditor() {
        CommentEditModel model = (CommentEditModel) context;
        FragmentManager l = ((BaseActivity) model.owner).getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction aVar = l.beginTransaction();
        aVar.remove((BaseFragment) model.registry);
        aVar.commit();
        // inputField is set in attach, so closeEditor must only run after attach.
        ScreenMetrics.hideKeyboard(inputField);
        AppContext.instance.commentEvent.post(new InputState(null, true));
    }
}
