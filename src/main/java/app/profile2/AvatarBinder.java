/*
 * Binds the avatar the same way as NameBinder, and also subscribes a ViewObserver for this view to
 * the scope's progress value; the view starts fully transparent once attached.
 */
package app.profile2;

import android.view.View;

import app.observable.MutableValue;
import presenter.PresenterScope;

import app.capture2.ViewObserver;

public final class AvatarBinder extends NameBinder {
    @Override
    public final void attach(View view, PresenterScope scope) {
        // Attaching with any scope other than ProfileViewModel throws ClassCastException here.
        this.attachView(view, (ProfileViewModel) scope);
    }

    @Override
    public final void attachView(View view, ProfileViewModel profileViewModel) {
        super.attachView(view, profileViewModel);
        MutableValue.Observers observer = profileViewModel.progress.observers;
        observer.add(new ViewObserver(view, 2));
        // Alpha is set after super.attachView has registered the text and avatar-frame listeners,
        // so the view is invisible from the moment it is attached.
        view.setAlpha(0.0F);
    }

}
