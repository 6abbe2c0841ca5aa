/*
 * Copies the password input's text into the login model's password field on every change, trimmed,
 * so leading and trailing spaces never count as password characters.
 */
package login;

import textwatch.EmptyTextWatcher;

public final class PasswordTextWatcher extends EmptyTextWatcher {
    public final PasswordBinder owner;

    public PasswordTextWatcher(PasswordBinder owner) { this.owner = owner; }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        LoginViewModel vm = (LoginViewModel) owner.context;
        String trimmed = charSequence.toString().trim();
        vm.passwordField.setValue(trimmed);
    }
}
