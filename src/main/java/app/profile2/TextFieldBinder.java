/*
 * Base for binders that mirror one string on a view. Subclasses provide a live global source, a
 * value read from the bound User, and how to apply a string. attachView registers a shared
 * listener on the source and detach removes it, while bindModel applies the model's value at once.
 */
package app.profile2;

import android.view.View;

import comment2.CommentBasePresenter;
import message.tabs.PagerDataListener;
import app.observable.ReadableValue;
import presenter.PresenterScope;
import app.user.User;

public abstract class TextFieldBinder extends CommentBasePresenter {
    /**
     * A single instance per binder, so the object added at attach is the one removed at detach.
     */
    public final PagerDataListener textListener = new PagerDataListener(5, this);

    public abstract ReadableValue<String> textSource();
    public abstract String textValue();
    public abstract void applyText(String value);

    @Override
    public void attach(View view, PresenterScope scope) {
        this.attachView(view, (ProfileViewModel) scope);
    }

    @Override
    public void detach() {
        super.detach();
        PagerDataListener observer = this.textListener;
        // textSource() is called again here, so it must return the same value object as at attach,
        // or the listener stays registered.
        textSource().observers.remove(observer);
    }

    /**
     * Subclasses that override this must call it, or they lose both the parent attach and the
     * listener registration.
     */
    public void attachView(View view, ProfileViewModel profileViewModel) {
        super.attach(view, profileViewModel);
        PagerDataListener observer = this.textListener;
        textSource().observers.add(observer);
    }

    @Override
    public final void bindModel(Object obj) {
        // Any model other than a User throws ClassCastException here.
        User content = (User) obj;
        super.bindModel(content);
        String value = this.textValue();
        this.applyText(value);
    }
}
