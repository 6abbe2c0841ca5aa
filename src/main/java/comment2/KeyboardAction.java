/*
 * Keyboard-hidden listener whose type picks the action. Type 0 closes the comment editor; any
 * other type scrolls a PublishContentContainer back to offset 0,0.
 */
package comment2;

import app.core.KeyboardHeightWatcher;
import com.dream.publish.widget.PublishContentContainer;

public final class KeyboardAction implements KeyboardHeightWatcher.KeyboardListener {
    public final int type;
    public final Object target;

    public KeyboardAction(int i, Object animationPresenter) {
        this.type = i;
        this.target = animationPresenter;
    }

    @Override
    public final void onKeyboardHidden() {
        // Maps every non-zero type to the default branch.
        switch (this.type != 0 ? 1 : 0) {
            default:
                PublishContentContainer contentContainer = (PublishContentContainer) target;
                // Scrolls by the negative of the current offsets, so the container ends at the
                // origin.
                contentContainer.smoothScrollBy(0 - contentContainer.getScrollX(), 0 - contentContainer.getScrollY());
                return;
            case 0:
                ((CommentEditPresenter) this.target).closeEditor();
                return;
        }
    }
}
