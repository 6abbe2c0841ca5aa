/*
 * Voice source button. Its icon is enabled with the primary tint while no audio is selected, and
 * disabled with a different tint once one is. bindModel refreshes the icon, and attach also
 * registers a ValueDispatcher on the draft's selectedTopic. The click action sets a result
 * callback on the activity, then calls onShowDetail on the registered ShowDetailListener with the
 * current audio.
 */
package app.publish2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.base2.BaseActivity;
import app.core.LoadingUtil;
import app.core.ResourceUtils;
import live.LiveValue2;
import app.listener.ComponentRegistry;
import app.listener.ShowDetailListener;
import app.media.MediaInfo;
import app.inputcontent.CallbackDispatcher;
import com.jalroto.jalroto.R;
import login.ValueDispatcher;
import presenter.PresenterScope;

public final class VoiceSourceTab extends AbstractSourceTab {
    @Override
    public final void bindModel(Void data) {
        super.bindModel((Void) data);

        refreshIcon();
    }

    @Override
    public final void attach(View view, ComposeState presenterScope) {
        ComposeState state = (ComposeState) presenterScope;
        // setupView attaches the view to the state and sets the shared click dispatcher.
        super.setupView(view, state);

        LiveValue2 selectedTopic = state.draft.selectedTopic;
        // Registered on the same selectedTopic value that refreshIcon reads.
        selectedTopic.observers.add(new ValueDispatcher(1, this));
    }

    @Override
    public final void bindData() {
        ComposeState state = (ComposeState) scope;
        BaseActivity activity = (BaseActivity) state.owner;
        ShowDetailListener listener = ComponentRegistry.get(ShowDetailListener.class);

        CallbackDispatcher callback = new CallbackDispatcher(13, state);
        // Set before the listener call, so the callback is in place for the result.
        activity.resultCallback = callback;

        LiveValue2 selectedTopic = state.draft.selectedTopic;
        LoadingUtil.checkThread();
        // Null when no audio is chosen; it is passed on as it is.
        MediaInfo mediaInfo = (MediaInfo) selectedTopic.value;
        listener.onShowDetail(activity, mediaInfo);
    }

    public final void refreshIcon() {
        ComposeState state = (ComposeState) scope;
        LiveValue2 selectedTopic = state.draft.selectedTopic;
        LoadingUtil.checkThread();
        MediaInfo mediaInfo = (MediaInfo) selectedTopic.value;
        ImageView imageView = (ImageView) view;
        // Null means no audio yet: the button is enabled and uses the primary tint.
        if (mediaInfo == null) {
            imageView.setEnabled(true);

            int id = R.drawable.ic_voice_0;
            int colorId_active = R.color.b_0_primary;
            int color_active = ResourceUtils.getColor(colorId_active);
            Drawable drawable = ResourceUtils.getTintedDrawable(id, color_active);
            imageView.setImageDrawable(drawable);
        } else {
            // With an audio chosen the view is disabled, and the same icon gets the other tint.
            imageView.setEnabled(false);

            int id_disabled = R.drawable.ic_voice_0;
            int colorId_disabled = R.color.c_c3c3c3;
            int color_disabled = ResourceUtils.getColor(colorId_disabled);
            Drawable drawable_disabled = ResourceUtils.getTintedDrawable(id_disabled, color_disabled);
            imageView.setImageDrawable(drawable_disabled);
        }
    }
}
