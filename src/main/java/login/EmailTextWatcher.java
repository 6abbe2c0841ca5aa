/*
 * Copies the email input's text into the login model's email field on every change, trimmed, so
 * whitespace-only input is stored as empty.
 */
package login;

import textwatch.EmptyTextWatcher;

public final class EmailTextWatcher extends EmptyTextWatcher {
    public final EmailBinder owner;

    public EmailTextWatcher(EmailBinder owner) { this.owner = owner; }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        LoginViewModel vm = (LoginViewModel) owner.context;
        String trimmed = charSequence.toString().trim();
        vm.emailField.setValue(trimmed);
    }
}
