/*
 * Painter source button. Its action sets a TaskCallback for this tab and state as the activity's
 * result callback, then calls onDismiss on the registered OnDismissListener with the activity.
 */
package app.publish2;

import app.base2.BaseActivity;
import app.listener.ComponentRegistry;
import app.listener.OnDismissListener;
import app.editprofile.TaskCallback;
import com.dream.publish.model.ImageSource;

public final class PainterSourceTab extends ImageSourceToggle {
    @Override
    public final ImageSource getImageSource() {
        return ImageSource.PAINTER;
    }

    @Override
    public final void bindData() {
        ComposeState state = (ComposeState) scope;
        BaseActivity activity = (BaseActivity) state.owner;
        activity.resultCallback = new TaskCallback(1, this, state);
        OnDismissListener listener = ComponentRegistry.get(OnDismissListener.class);
        listener.onDismiss(activity);
    }
}
