/*
 * Connects a host fragment's player container view to the shared AppState. bind stores the view,
 * host and model, subscribes listeners to the host's action and event streams, its lifecycle, the
 * audio store and the dispatcher, and publishes itself as model.player; unbind removes those
 * subscriptions again. The first play makes the container visible and adds a PlayerPanelFragment
 * into it, and stopping the host hides it again.
 */
package app.player;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.store.AppState;
import app.ui.fragment.ActionTask;
import app.ui.fragment.BaseFragment;
import app.ui.player.PlayerPanelFragment;

import audio.AudioPlayer;

import comment.DelegateRunnable;

import app.home2.EventHandler;

/**
 * Bind global play info, auto handle add/remove audio info and state.
 */
public class PlayerBinding {

    public BaseFragment<?, ?> host;
    public AppState model;

    public Fragment fragment;

    public View view;

    public final AudioPlayer.Listener fragmentListener = new AudioPlayer.Listener() {

        @Override
        public void onPlay(String path) {
            // Needs bind to have run, since it reads view and host.
            view.setVisibility(View.VISIBLE);
            // The panel fragment is created and added only once; later plays only make the
            // container visible again and reuse the same fragment.
            if (fragment == null) {
                fragment = new PlayerPanelFragment();
                FragmentManager fm = host.getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // The container view's id is the transaction target, so the view needs an id
                // within the host's hierarchy.
                transaction.add(view.getId(), fragment);
                transaction.commit();
            }
        }

        @Override
        public void onPause(String path) {
        }

        @Override
        public void onStop(String path) {
        }

        @Override
        public void onProgress(int progress, int total, String path) {
        }

        @Override
        public void onError(String path) {
        }

    };

    public final DelegateRunnable elapseListener = new DelegateRunnable(3, this);

    public final EventHandler progressListener = new EventHandler(7, this);

    /**
     * Pausing and seeking to 0 means a later resume starts from the beginning; requires bind to
     * have set model and view.
     */
    public void hide() {
        model.store.pause2();
        model.store.seek2(0);
        view.setVisibility(View.GONE);
    }

    /** The panel's close button: the player is hidden as when its screen stops. */
    public void close() {
        hide();
    }

    public final ActionTask modeListener = new ActionTask(3, this);

    public final LifecycleStopObserver lifecycleObserver = new LifecycleStopObserver(this);

    public void bind(View v, BaseFragment<?, ?> fragment) {
        this.view = v;
        this.host = fragment;
        model = host.getComponent(AppState.class);
        host.sharedState.actions.subscribe(modeListener);
        host.getLifecycle().addObserver(lifecycleObserver);
        host.sharedState.events.subscribe(progressListener);

        model.store.addListener(fragmentListener);
        model.dispatcher.listeners.subscribe(elapseListener);
        model.player = this;

    }

    public void unbind() {
        model.store.removeListener(fragmentListener);
        model.dispatcher.listeners.unsubscribe(elapseListener);
        host.sharedState.events.unsubscribe(progressListener);
        host.sharedState.actions.unsubscribe(modeListener);
        host.getLifecycle().removeObserver(lifecycleObserver);
    }
}
