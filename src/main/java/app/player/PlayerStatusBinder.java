/*
 * Shows a play or pause icon for the audio player and forwards clicks on it to a dispatcher.
 * bindModel sets the icon from the player's current step. playListener is registered in bindItem
 * and removed in detach, and it swaps the icon on each play, pause, stop or error.
 */
package app.player;

import android.view.View;
import android.widget.ImageView;

import app.core.ViewUtils;
import app.resetpassword.ResetStepPresenter;
import app.ui.action.OnClickDispatcher;

import audio.AudioPlayer;

import com.jalroto.jalroto.R;

import presenter.PresenterScope;

public class PlayerStatusBinder extends ResetStepPresenter {

    public PlayerStatusBinder() {
        super(4);
    }

    @Override
    public void attach(View view, PresenterScope state) {
        bindItem(view, (PlayerBindingContext) state);
    }

    @Override
    public void detach() {
        super.detach();
        AudioPlayer player = getRouter();
        player.removeListener(playListener);
    }

    @Override
    public void bindModel(Object model) {
        super.bindModel(model);
        AudioPlayer player = getRouter();
        // Only step 2 is read as playing and shows the pause icon; every other step shows the play
        // icon.
        boolean playing = player.step == 2;
        if (playing) {
            ((ImageView) rootView).setImageResource(R.drawable.ic_pause_0);
        } else {
            ((ImageView) rootView).setImageResource(R.drawable.ic_play_0);
        }
    }

    @Override
    public void bindItem(View view, PlayerBindingContext state) {
        super.bindItem(view, state);
        ViewUtils.setClickListener(view, new OnClickDispatcher(15, this), true);
        AudioPlayer player = getRouter();
        player.addListener(playListener);
    }

    /**
     * onPlay shows the pause icon, while pause, stop and error all show the play icon, so the
     * button offers the opposite of the current state; progress events are ignored.
     */
    public final AudioPlayer.Listener playListener = new AudioPlayer.Listener() {

        @Override
        public void onPlay(String path) {
            ((ImageView) rootView).setImageResource(R.drawable.ic_pause_0);
        }

        @Override
        public void onPause(String path) {
            ((ImageView) rootView).setImageResource(R.drawable.ic_play_0);
        }

        @Override
        public void onStop(String path) {
            ((ImageView) rootView).setImageResource(R.drawable.ic_play_0);
        }

        @Override
        public void onError(String path) {
            ((ImageView) rootView).setImageResource(R.drawable.ic_play_0);
        }

        @Override
        public void onProgress(int progress, int total, String path) {
        }

    };
}
