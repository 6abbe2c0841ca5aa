package app.account;

import android.view.View;

import app.click.HideKeyboard;
import app.core.ViewUtils;

import presenter.PresenterGroup;

/**
 * 用户登录表单
 */
public final class AccountFormBinder extends PresenterGroup<AccountPagerState, Void> {

    @Override
    public void attach(View root, AccountPagerState context) {
        super.attach(root, context);
        // Added after the base attach; clicks on the form root go to HideKeyboard.
        ViewUtils.setClickHandler(root, new HideKeyboard(5, context), true);
    }
}
