package app.account;

import android.view.View;

import app.ui.action.ClickHandler;
import app.core.ViewUtils;

import presenter.PresenterGroup;

/**
 * 用户登录表单
 */
public final class AccountFormBinder extends PresenterGroup<AccountPagerState, Void> {

    @Override
    public void attach(View root, AccountPagerState context) {
        super.attach(root, context);
        // Added after the base attach; clicks on the form root go to ClickHandler kind 5 (back).
        ViewUtils.setClickHandler(root, new ClickHandler(5, context), true);
    }
}
