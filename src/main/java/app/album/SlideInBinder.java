/*
 * Presenter on the recycler view whose attach only adds a new LayoutChangeListener. That listener
 * performs the slide-in after the next layout and then removes itself.
 */
package app.album;

import android.view.View;

import presenter.PresenterScope;
import app.resetpassword.ResetStepPresenter;

public final class SlideInBinder extends ResetStepPresenter
{
	public SlideInBinder()
	{
		super(3);
	}
	
	@Override
	public final void attach(View rootView, PresenterScope filterViewState3)
	{
		super.attach(rootView, ((AlbumViewState)filterViewState3));
		rootView.addOnLayoutChangeListener(new LayoutChangeListener(this));
	}
}
