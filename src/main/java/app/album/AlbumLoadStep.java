/*
 * Presenter bound to the background view. On attach it adds a ViewUpdateAction observer to the
 * state's progress value, so every progress value the slide animations set reaches that action.
 */
package app.album;

import android.view.View;

import app.capture2.ViewUpdateAction;
import presenter.PresenterScope;
import app.resetpassword.ResetStepPresenter;

public final class AlbumLoadStep extends ResetStepPresenter
{
	public AlbumLoadStep()
	{
		super(3);
	}
	
	@Override
	public final void attach(View rootView, PresenterScope filterViewState3)
	{
		AlbumViewState filterViewState2;
		ViewUpdateAction progressUpdater;
		filterViewState2 = ((AlbumViewState)filterViewState3);
		super.attach(rootView, filterViewState2);
		progressUpdater = new ViewUpdateAction(8, this);
		filterViewState2.progress.observers.add(progressUpdater);
	}
}
