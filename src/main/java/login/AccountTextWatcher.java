/*
 * Copies the account input's text into the login model's account field on every change, trimmed of
 * surrounding whitespace, so "  abc " is stored as "abc".
 */
package login;

import textwatch.EmptyTextWatcher;

public final class AccountTextWatcher extends EmptyTextWatcher {
    public final AccountBinder owner;

    public AccountTextWatcher(AccountBinder owner) { this.owner = owner; }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        LoginViewModel vm = (LoginViewModel) owner.context;
        String trimmed = charSequence.toString().trim();
        vm.accountField.setValue(trimmed);
    }
}
