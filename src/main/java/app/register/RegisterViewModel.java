/*
 * Shared state of the register screen, held in LiveValue2 fields that binders write from text
 * watchers and read to enable buttons or send codes. The text inputs are created without an
 * initial value. The form opens in phone mode with the prefix "+86", and emailMode and
 * privacyAgreed start false.
 */
package app.register;

import app.ui.fragment.BaseFragment;
import live.LiveValue2;
import presenter.PresenterScope;

public final class RegisterViewModel extends PresenterScope {

    public final LiveValue2<Boolean> emailMode;

    public final LiveValue2<String> emailInput;

    public final LiveValue2<Boolean> phoneMode;

    public final LiveValue2<String> phonePrefix;

    public final LiveValue2<String> accountInput;

    public final LiveValue2<String> passwordInput;

    public final LiveValue2<String> verifyCodeInput;
    /** Whether the terms are agreed to; starts false. */
    public final LiveValue2<Boolean> privacyAgreed;

    public RegisterViewModel(BaseFragment<?, ?> fragment) {
        super(fragment);
        this.accountInput = new LiveValue2<>();
        this.emailInput = new LiveValue2<>();
        this.passwordInput = new LiveValue2<>();
        this.verifyCodeInput = new LiveValue2<>();
        this.emailMode = new LiveValue2<>(Boolean.FALSE);
        this.privacyAgreed = new LiveValue2<>(Boolean.FALSE);
        // RegisterButtonBinder and InputToggleListener unbox phoneMode directly, so it must hold a
        // value before either reads it.
        this.phoneMode = new LiveValue2<>(Boolean.TRUE);
        this.phonePrefix = new LiveValue2<>("+86");
    }
}
