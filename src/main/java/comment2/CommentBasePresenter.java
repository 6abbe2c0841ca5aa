/*
 * Base presenter group for the comment screens. The int constructor fills the group with a fixed
 * set of child presenters, each bound to a view id or to 0. The no-argument constructor adds none,
 * so subclasses add their own children.
 */
package comment2;

import com.jalroto.jalroto.R;

import presenter.PresenterGroup;

import app.account.AccountFormBinder;
import app.account.BottomMarginBinder;
import app.account.LoginPage;
import app.account.NicknamePage;
import app.account.RegisterPage;
import app.account.ResetPasswordPage;
import app.account.TopHalfHeightBinder;

import share.ActionPresenter;
import share.BackgroundRoundedPresenter;
import share.ShareClickPresenter;

public class CommentBasePresenter extends PresenterGroup {

    public CommentBasePresenter(int i) {
        super();
        // 4 为分享面板，其余为账号页面
        if (i != 4) {
            addChild(R.id.back, new AccountFormBinder());
            addChild(R.id.logo, new BottomMarginBinder());
            addChild(R.id.fragment_container, new TopHalfHeightBinder());
            addChild(0, new LoginPage());
            addChild(0, new RegisterPage());
            addChild(0, new ResetPasswordPage());
            addChild(0, new NicknamePage());
        } else {
            addChild(0, new BackgroundRoundedPresenter());
            addChild(R.id.share_wechat_0, new ShareClickPresenter());
            addChild(R.id.share_wechat_1, new ActionPresenter());
        }
    }

    /**
     * Subclasses in this package call this constructor implicitly, so the children from the int
     * constructor are never added to them.
     */
    public CommentBasePresenter() {
    }
}
