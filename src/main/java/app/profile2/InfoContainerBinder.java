/*
 * Attaches to the profile scope and registers a ValueDispatcherHolder for this view as an observer
 * of the scope's progress value.
 */
package app.profile2;

import android.view.View;

import comment2.CommentBasePresenter;
import app.dispatch.ValueDispatcherHolder;
import app.observable.MutableValue;
import presenter.PresenterScope;

public final class InfoContainerBinder extends CommentBasePresenter {
    public InfoContainerBinder() {
        super();
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        // Attaching with any other scope type throws here, before the parent attach runs.
        ProfileViewModel presenter = (ProfileViewModel) scope;
        super.attach(view, presenter);
        MutableValue.Observers channel = presenter.progress.observers;
        ValueDispatcherHolder dispatcher = new ValueDispatcherHolder(4, view);
        channel.add(dispatcher);
    }

}
