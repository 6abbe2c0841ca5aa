/*
 * Presenter for the album screen's root view that ties itself to the owning activity while
 * attached. Attach casts the scope to AlbumViewState, registers the guard object as a back-press
 * handler on its BaseActivity owner and sets a click handler on the root view. Detach removes that
 * same guard instance from the activity's handler list.
 */
package app.album;

import android.view.View;

import app.account.AccountActionGuard;
import app.ui.action.ClickHandler;
import app.base2.BaseActivity;
import app.core.ViewUtils;
import presenter.PresenterScope;
import app.resetpassword.ResetStepPresenter;

public final class AlbumEntranceBinder extends ResetStepPresenter
{
	/**
	 * Kept in a field so detach removes exactly the instance that attach added.
	 */
	public final AccountActionGuard scrollListener;
	
	public AlbumEntranceBinder()
	{
		super(3);
		this.scrollListener = new AccountActionGuard(1, this);
	}
	
	@Override
	public final void attach(View rootView, PresenterScope filterViewState3)
	{
		PresenterScope filterViewState4 = (AlbumViewState)filterViewState3;
		super.attach(rootView, filterViewState4);
		BaseActivity activity = (BaseActivity)((AlbumViewState)filterViewState4).owner;
		activity.addBackPressHandler(this.scrollListener);
		ClickHandler clickHandler = new ClickHandler(10, filterViewState4);
		ViewUtils.setOnClick(rootView, clickHandler, false);
	}
	
	@Override
	public final void detach()
	{
		super.detach();
		BaseActivity activity = (BaseActivity)((AlbumViewState)this.context).owner;
		activity.backPressHandlers.remove(this.scrollListener);
	}
}
