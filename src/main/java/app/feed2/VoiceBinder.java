/*
 * Binds a post's voice clip: a play button, an animated play view and a remaining-time label.
 * bindModel hides the view when the post has no voice entries. Otherwise it shows the clip
 * duration, registers playbackListener with the fragment's AppState store and sets a click
 * listener. attach must run first because it looks up the three child views that bindModel and the
 * listener use, and detach unregisters the listener. Playback events carry a URL, and most
 * callbacks change this row only when that URL is this post's voice.
 */
package app.feed2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ViewUtils;
import app.dream.model.DreamInfo;
import app.net.VoiceUtils;
import app.store.AppState;
import app.ui.fragment.BaseFragment;

import audio.AudioPlayer;

import app.util.CollectionUtils;

import com.dream.widget.VoicePlayView;
import com.jalroto.jalroto.R;

import presenter.PresenterScope;

import java.util.concurrent.TimeUnit;

public final class VoiceBinder extends BaseBinder {

    /**
     * The store comes from the fragment, so listeners of all rows in it receive the same events.
     * Comparing URLs keeps one row from reacting to another row's playback.
     */
    public final AudioPlayer.Listener playbackListener = new AudioPlayer.Listener() {
        @Override
        public void onPlay(String url) {
            if (TextUtils.equals(VoiceUtils.getVoiceUrl(model), url)) {
                playStatusView.setImageResource(R.drawable.ic_pause_0);
                voicePlayView.startAnimation();
            } else {
                playStatusView.setImageResource(R.drawable.ic_play_0);
                voicePlayView.stopAnimation();
            }
        }

        @Override
        public void onStop(String url) {
            if (TextUtils.equals(VoiceUtils.getVoiceUrl(model), url)) {
                playStatusView.setImageResource(R.drawable.ic_play_0);
                voicePlayView.stopAnimation();
                durationView.setText(VoiceUtils.getVoiceDuration(model) + "s");
            }
        }

        @Override
        public void onPause(String url) {
            if (TextUtils.equals(VoiceUtils.getVoiceUrl(model), url)) {
                playStatusView.setImageResource(R.drawable.ic_play_0);
                voicePlayView.stopAnimation();
            }
        }

        @Override
        public void onProgress(int currentPosition, int duration, String url) {
            if (TextUtils.equals(VoiceUtils.getVoiceUrl(model), url)) {
                // Remaining time is duration minus position in milliseconds, shown as whole
                // seconds, e.g. 15000 and 3400 give 11600, shown as 11s. At 0 or below, the label
                // goes back to the full clip duration.
                long diff = (long) (duration - currentPosition);
                if (diff > 0) {
                    durationView.setText(TimeUnit.MILLISECONDS.toSeconds(diff) + "s");
                    voicePlayView.startAnimation();
                } else {
                    durationView.setText(VoiceUtils.getVoiceDuration(model) + "s");
                    voicePlayView.stopAnimation();
                }
            } else {
                // Progress for any other URL also resets this row's label and animation.
                durationView.setText(VoiceUtils.getVoiceDuration(model) + "s");
                voicePlayView.stopAnimation();
            }
        }

        @Override
        public void onError(String url) {
            if (TextUtils.equals(VoiceUtils.getVoiceUrl(model), url)) {
                playStatusView.setImageResource(R.drawable.ic_play_0);
                voicePlayView.stopAnimation();
                durationView.setText(VoiceUtils.getVoiceDuration(model) + "s");
            }
        }
    };

    public ImageView playStatusView;
    public VoicePlayView voicePlayView;
    public TextView durationView;

    @Override
    public final void bindModel(DreamInfo node) {
        DreamInfo model = (DreamInfo) node;
        super.bindModel(model);
        View voiceMessageView = rootView;
        if (CollectionUtils.isEmpty(model.voiceList)) {
            voiceMessageView.setVisibility(View.GONE);
        } else {
            voiceMessageView.setVisibility(View.VISIBLE);
            durationView.setText(VoiceUtils.getVoiceDuration(this.model) + "s");
            AppState viewModel = getVoiceViewModel();
            viewModel.store.addListener(playbackListener);
            ViewUtils.setClickListener(voiceMessageView, new ExpandClickListener(1, this, viewModel), true);
        }
    }

    @Override
    public final void attach(View view, CommentAdapter scope) {
        super.attach(view, (CommentAdapter) scope);
        playStatusView = (ImageView) view.findViewById(R.id.play_status);
        voicePlayView = (VoicePlayView) view.findViewById(R.id.voice_play_view);
        durationView = (TextView) view.findViewById(R.id.duration);
    }

    @Override
    public final void detach() {
        super.detach();
        // Guarded because the fragment may hold no AppState or store, and then there is nothing to
        // unregister.
        if (getVoiceViewModel() != null && getVoiceViewModel().store != null) {
            getVoiceViewModel().store.removeListener(playbackListener);
        }
    }

    public final AppState getVoiceViewModel() {
        CommentAdapter context = (CommentAdapter) this.context;
        BaseFragment fragment = (BaseFragment) context.fragment;
        return (AppState) fragment.getComponent(AppState.class);
    }

}
