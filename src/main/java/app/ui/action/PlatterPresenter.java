/*
 * Spins the platter view while audio plays or records: listeners registered in attach post rotator
 * on start and call stopRotation otherwise, and a cleared recording resets the angle to zero
 * through UiCallbackDispatcher kind 0.
 */
package app.ui.action;

import android.view.View;

import app.core.MainThread;

import presenter.PresenterScope;

public final class PlatterPresenter extends ActionBaseHolder {

    // Turns the platter by one degree per frame while posted
    public final Runnable rotator = new Runnable() {
        @Override
        public void run() {
            View v = rootView;
            v.setRotation(v.getRotation() + 1);
            // Reposting itself about every 16 ms keeps the loop alive; only removeCallbacks in
            // stopRotation ends it.
            MainThread.handler.postDelayed(this, 16);
        }
    };

    @Override
    public void attach(View itemView, PresenterScope s) {
        RecordState state = (RecordState) s;
        super.attach(itemView, state);
        state.recorderEvents.addListener(new PlatterRecorderListener(this));
        state.recorder.addListener(new PlatterStatusListener(this));
        state.recording.observers.addObserver(new UiCallbackDispatcher(0, this));
    }

    @Override
    public void detach() {
        super.detach();
        // Without this the self-posting rotator would keep turning a detached view.
        stopRotation();
    }

    public void stopRotation() {
        MainThread.handler.removeCallbacks(rotator);
    }
}
