package app.ui.fragment;

import app.state.ContentState;
import app.live.LiveValue;

/**
 * Groups the fragment's signals and observers so they can be passed around as one object.
 */
public final class FragmentSignals
{

    public ContentState.Signal successSignal;
    public ContentState.Signal retrySignal;
    public LiveValue.Observer<Throwable> errorSignal;
    public LiveValue.Observer<Boolean> visibilitySignal;
    /** Where the error and hidden-state values can be observed: the sources of the two values. */
    public LiveValue.Source<Throwable> errors;
    public LiveValue.Source<Boolean> events;
    /** The success signal under the names the player binders subscribe to it by. */
    public ContentState.Signal actions;
    public ContentState.Signal timeEvents;
    public ContentState.Signal observers;

    /**
     * Only the signal or observer of each source is kept.
     */
    public FragmentSignals(ContentState contentstate, ContentState contentstate1, LiveValue<Throwable> livevalue, LiveValue<Boolean> livevalue1)
    {
        successSignal = contentstate.signal;
        retrySignal = contentstate1.signal;
        errorSignal = livevalue.observer;
        visibilitySignal = livevalue1.observer;
        errors = livevalue.source;
        events = livevalue1.source;
        actions = timeEvents = observers = successSignal;
    }
}
