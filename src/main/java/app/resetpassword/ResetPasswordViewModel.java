package app.resetpassword;

import app.ui.fragment.BaseFragment;
import live.LiveValue2;
import presenter.PresenterScope;

/**
 * Form state shared by every reset presenter through its context. phoneMode starts as TRUE, so the
 * phone tab is active first, and countryCode starts as "+86". The text values start with no value,
 * which TextUtils.isEmpty in ResetSubmitPresenter treats as empty.
 */
public final class ResetPasswordViewModel extends PresenterScope {

    public final LiveValue2<String> phone = new LiveValue2<>();
    public final LiveValue2<String> email = new LiveValue2<>();
    public final LiveValue2<String> password = new LiveValue2<>();
    public final LiveValue2<String> passwordRepeat = new LiveValue2<>();
    public final LiveValue2<String> verifyCode = new LiveValue2<>();

    public final LiveValue2<Boolean> phoneMode = new LiveValue2<>(Boolean.TRUE);
    public final LiveValue2<String> countryCode = new LiveValue2<>("+86");

    public ResetPasswordViewModel(BaseFragment<?, ?> fragment) {
        super(fragment);
    }
}
