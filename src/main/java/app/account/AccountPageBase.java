/*
 * Base class for the account form pages. Each subclass names its own form state through
 * getLoadState, along with its fragment and tab key. bindModel then attaches listeners to all four
 * form states held in the shared LoginFormState.
 */
package app.account;

import androidx.fragment.app.Fragment;

import app.account.form.LoginFormState;
import app.bottomsheet.ActionRunnable;
import app.state.ContentState;

import comment2.ToggleAction;

import presenter.PresenterGroup;

import java.util.ArrayList;

/**
 * 用户登录页面
 */
public class AccountPageBase extends PresenterGroup<AccountPagerState, Void> {

    @Override
    public void bindModel(Void model) {
        super.bindModel(model);

        LoginFormState forms = context.forms;
        ArrayList<ContentState> otherForms = new ArrayList<>();
        otherForms.add(forms.login);
        otherForms.add(forms.register);
        otherForms.add(forms.resetPassword);
        otherForms.add(forms.nickname);

        // The page's own state gets an ActionRunnable of kind 2. Removing that state from the list
        // leaves the other three forms, and each of those gets a ToggleAction of kind 3.
        ContentState loader = getLoadState();
        loader.listeners.add(new ActionRunnable(2, this));
        otherForms.remove(loader);
        for (ContentState otherForm : otherForms)
            otherForm.listeners.add(new ToggleAction(3, this));
    }

    public Fragment createFragment() {
        throw null;
    }

    public ContentState getLoadState() {
        throw null;
    }

    public String getTabKey() {
        throw null;
    }
}
