/*
 * Nickname page of the account pager. Its state is forms.nickname, it builds a
 * SetNicknameFragment, and its tab key is "set_nickname".
 */
package app.account;

import androidx.fragment.app.Fragment;

import app.account.ui.SetNicknameFragment;
import app.state.ContentState;

public final class NicknamePage extends AccountPageBase {


    @Override
    public ContentState getLoadState() {
        return context.forms.nickname;
    }

    @Override
    public Fragment createFragment() {
        return new SetNicknameFragment();
    }

    @Override
    public String getTabKey() {
        return "set_nickname";
    }
}
