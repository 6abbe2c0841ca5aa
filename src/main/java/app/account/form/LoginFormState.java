package app.account.form;

import app.state.ContentState;

/**
 * Which form of the login screen shows: activating one state shows its page and hides the other
 * three (AccountPageBase). The screen's pager holds one, shared by the pages and their forms.
 */
public final class LoginFormState {
    public final ContentState login = new ContentState();
    public final ContentState register = new ContentState();
    public final ContentState resetPassword = new ContentState();
    public final ContentState nickname = new ContentState();

    /** The names the forms' buttons use for the same states. */
    public final ContentState loginAction = login;
    public final ContentState registerAction = register;
    public final ContentState resetEvent = resetPassword;
    public final ContentState callback = login;
}
