/*
 * Lifecycle observer that calls hide on its PlayerBinding only on ON_STOP, which pauses playback,
 * seeks to the start and hides the player view; other events are ignored.
 */
package app.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleStopObserver implements LifecycleEventObserver {

    public final PlayerBinding binding;

    public LifecycleStopObserver(PlayerBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP) {
            binding.hide();
        }
    }
}
