/*
 * Holds the login form's shared state as observable values that the watchers write and the button
 * binder reads. The form starts in phone mode, with the agreement not accepted and a country code
 * of +86.
 */
package login;

import app.ui.fragment.BaseFragment;
import live.LiveValue2;

import presenter.PresenterScope;

public final class LoginViewModel extends PresenterScope {
    public final LiveValue2<String> accountField = new LiveValue2<>();
    public final LiveValue2<String> emailField = new LiveValue2<>();
    public final LiveValue2<String> passwordField = new LiveValue2<>();
    public final LiveValue2<Boolean> agreed = new LiveValue2<>(false);
    public final LiveValue2<Boolean> isPhoneLogin =  new LiveValue2<>(true);
    public final LiveValue2<String> countryCode = new LiveValue2<>("+86");
    public LoginViewModel(BaseFragment<?, ?> fragment) {
        super(fragment);
    }
}
