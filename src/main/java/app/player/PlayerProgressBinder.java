/*
 * Keeps a SeekBar in step with playback and lets the user scrub it. Player progress callbacks move
 * the bar, while touches on the bar pause the player, seek it and resume it. The dragging flag is
 * shared by both sides and decides which one is in charge.
 */
package app.player;

import android.view.View;
import android.widget.SeekBar;

import app.resetpassword.ResetStepPresenter;

import audio.AudioPlayer;

import presenter.PresenterScope;

public class PlayerProgressBinder extends ResetStepPresenter {

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, player progress
     * updates are ignored so the thumb follows the finger.
     */
    public boolean dragging;

    public final AudioPlayer.Listener progressListener = new AudioPlayer.Listener() {
        @Override
        public void onProgress(int progress, int total, String path) {
            if (!dragging) {
                SeekBar seekBar = (SeekBar) rootView;
                // The bar's max is set to the track length, so progress maps one to one; for
                // example, total 30000 and progress 12000 put the thumb at 40%.
                if (total > 0) {
                    seekBar.setMax(total);
                    seekBar.setProgress(progress);
                } else {
                    progress = (int) ((float) progress / total * seekBar.getMax() + 0.5f);
                    seekBar.setProgress(progress);
                }
            }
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

    public PlayerProgressBinder() {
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
        player.removeListener(progressListener);

    }

    @Override
    public void bindItem(View view, PlayerBindingContext state) {
        super.bindItem(view, state);
        SeekBar seekBar = (SeekBar) view;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from the player also fires this callback, but dragging is false
                // then, so only user drags seek the player and no feedback loop arises.
                if (dragging) {
                    AudioPlayer player = getRouter();
                    player.seek2(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
                AudioPlayer player = getRouter();
                player.pause2();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                AudioPlayer player = getRouter();
                player.resume2();
            }
        });

        getRouter().addListener(progressListener);
    }

}
