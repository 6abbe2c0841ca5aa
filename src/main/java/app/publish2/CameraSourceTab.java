/*
 * Camera source button. Its action sets a result callback for this tab and state on the owning
 * activity, then calls onResume on the registered OnResumeListener with that activity.
 */
package app.publish2;

import app.base2.BaseActivity;
import app.listener.ComponentRegistry;
import app.listener.OnResumeListener;
import com.dream.publish.model.ImageSource;
import app.feed2.ModifyResultHandler;

public final class CameraSourceTab extends ImageSourceToggle {
    @Override
    public final ImageSource getImageSource() {
        return ImageSource.CAMERA;
    }

    @Override
    public final void bindData() {
        ComposeState state = (ComposeState) scope;
        BaseActivity owner = (BaseActivity) state.owner;
        // Set before the listener call, so the callback is in place for any result the activity
        // receives.
        owner.resultCallback = new ModifyResultHandler(1, this, state);
        OnResumeListener listener = ComponentRegistry.get(OnResumeListener.class);
        listener.onResume(owner);
    }
}
