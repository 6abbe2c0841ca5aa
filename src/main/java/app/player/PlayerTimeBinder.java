/*
 * Writes the playback position as progress/total into a TextView on each progress event. It
 * listens to the audio player between bindItem and detach.
 */
package app.player;

import android.view.View;
import android.widget.TextView;

import app.resetpassword.ResetStepPresenter;

import audio.AudioPlayer;


import presenter.PresenterScope;

public class PlayerTimeBinder extends ResetStepPresenter {

    public PlayerTimeBinder() {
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
        // Removing the listener stops updates to a view that is no longer bound.
        player.removeListener(timeListener);
    }

    @Override
    public void bindItem(View view, PlayerBindingContext state) {
        super.bindItem(view, state);
        AudioPlayer player = getRouter();
        player.addListener(timeListener);
    }

    public final AudioPlayer.Listener timeListener = new AudioPlayer.Listener() {
        @Override
        public void onProgress(int progress, int total, String path) {
            StringBuilder sb = new StringBuilder();
            sb.append(PlayTime.format(progress)).append("/");
            // When the length is unknown, meaning total is 0 or less, the total part is a dash:
            // progress 5000 with total 0 gives the formatted 5000 followed by /-.
            if (total > 0) {
                sb.append(PlayTime.format(total));
            } else {
                sb.append("-");
            }
            ((TextView) rootView).setText(sb.toString());
        }

        @Override
        public void onPlay(String path) {
        }

        @Override
        public void onPause(String path) {
        }

        @Override
        public void onStop(String path) {
        }

        @Override
        public void onError(String path) {
        }
    };
}
