/*
 * Decides whether a comment needs a fold/unfold button and wires that button's click. bindModel
 * and the selectionState listener added in attach both lead to updateFoldText. updateFoldText lays
 * the content out in a hidden TextView that copies this view's text size and padding, and counts
 * the wrapped lines. Above six lines, the button's label and listener follow the model's isVisible
 * flag; otherwise the button is hidden.
 */
package app.feed2;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base2.BaseActivity;
import app.base2.PendingAction;
import app.core.ScreenMetrics;
import app.core.ViewUtils;
import app.dream.model.DreamInfo;
import permission.PairClickListener;
import presenter.PresenterScope;
import com.jalroto.jalroto.R;

public final class FoldTextHolder extends BaseBinder {
    // 用于测量正文行数的离屏 TextView
    public TextView foldText;

    @Override
    public final void bindModel(DreamInfo binder) {
        super.bindModel((DreamInfo)binder);
        updateFoldText();
    }

    @Override
    public final void attach(View view, CommentAdapter context) {
        CommentAdapter commentAdapter = (CommentAdapter) context;

        super.attach(view, commentAdapter);

        commentAdapter.selectionState.observers.addActionListener(new PendingAction(2, this));
    }

    /**
     * Example: content that wraps to eight lines shows the button, while content of four lines
     * hides it.
     */
    public final void updateFoldText() {
        DreamInfo dream = (DreamInfo) this.model;
        CommentAdapter commentAdapter = (CommentAdapter) this.context;
        TextView foldTextView = (TextView) this.view;
        TextView textView = (TextView) this.view;

        // The off-screen TextView is created once per holder and reused on later binds; only its
        // text changes.
        if (this.foldText == null) {
            foldText = new TextView((BaseActivity) ((CommentAdapter) this.context).host);
            // The size is given in pixels because getTextSize returns pixels, so the measured
            // lines match the visible view.
            foldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
            foldText.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
            foldText.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        }

        foldText.setText(((DreamInfo)this.model).content);
        // The view is measured with the screen width as its width spec, then laid out at its
        // measured size, so getLineCount reflects wrapping at that width.
        foldText.measure(View.MeasureSpec.makeMeasureSpec(ScreenMetrics.getScreenWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
        foldText.layout(0, 0, foldText.getMeasuredWidth(), foldText.getMeasuredHeight());
        // Six matches the maxLines that ContentTextHolder applies while isVisible is true.
        if (foldText.getLineCount() > 6) {
            // 大于六行则显示折叠展开按钮
            if (dream.isVisible) {
                foldTextView.setVisibility(View.VISIBLE);
                // 设置为展开
                foldTextView.setText(R.string.unfold_0);
                // ExpandClickListener type 0 sets isVisible to false and notifies selectionState,
                // which runs this method again.
                ViewUtils.setClickListener(foldTextView, new ExpandClickListener(0, dream, commentAdapter), true);
            } else {
                foldTextView.setVisibility(View.VISIBLE);
                // 设置为折叠
                foldTextView.setText(R.string.fold_0);
                ViewUtils.setClickListener(foldTextView, new PairClickListener(2, dream, commentAdapter), true);
            }
        } else
            // 不超过六行则隐藏折叠或展开按钮
            foldTextView.setVisibility(View.GONE);
    }
}
