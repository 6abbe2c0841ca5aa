/*
 * Presenter on the recycler view. On attach it casts the scope to AlbumViewState and adds a
 * ToggleAction observer to its selection, so selection changes reach that action.
 */
package app.album;

import android.view.View;

import comment2.ToggleAction;
import presenter.PresenterScope;
import app.resetpassword.ResetStepPresenter;

public final class AlbumStateBinder extends ResetStepPresenter
{
	public AlbumStateBinder()
	{
		super(3);
	}
	
	@Override
	public final void attach(View rootView, PresenterScope filterViewState3)
	{
		AlbumViewState filterViewState2;
		ToggleAction alpha;
		filterViewState2 = ((AlbumViewState)filterViewState3);
		super.attach(rootView, filterViewState2);
		alpha = new ToggleAction(6, this);
		filterViewState2.selection.observers.add(alpha);
	}
}
