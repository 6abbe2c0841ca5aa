/*
 * Supplies the login container's parts: a CommentBasePresenter group and an AccountPagerState
 * scope built on the fragment. shareScope registers that state's forms under LoginFormState.class
 * in another scope.
 */
package app.account.ui;

import presenter.ComponentFactory;
import app.account.AccountPagerState;
import app.ui.fragment.BaseFragment;
import comment2.CommentBasePresenter;
import app.account.form.LoginFormState;
import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class LoginContainerFactory extends ComponentFactory {
   public LoginContainerFactory() {
      super(3);
   }

   public final PresenterGroup<AccountPagerState, Void> createGroup() {
      return new CommentBasePresenter(2);
   }

   public final PresenterScope createScope(BaseFragment fragment) {
      return new AccountPagerState(fragment);
   }

   public final void shareScope(PresenterScope scope, PresenterScope model) {
      // The cast assumes model came from createScope here; a scope of any other type throws
      // ClassCastException.
      scope.register(LoginFormState.class, ((AccountPagerState) model).forms);
   }
}
