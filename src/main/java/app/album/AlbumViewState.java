/*
 * Scope object holding the album screen's observable state, shared by all its presenters: a
 * selection FilterState, a visible flag that starts false and an animation progress value that
 * starts at 0.
 */
package app.album;

import app.filter.FilterState;
import app.ui.fragment.BaseFragment;
import live.LiveValue2;
import presenter.PresenterScope;

public final class AlbumViewState extends PresenterScope
{
	public final FilterState selection = new FilterState();
	public final LiveValue2<Boolean> visible;
	public final LiveValue2<Float> progress;
	
	public AlbumViewState(BaseFragment<?, ?> mainPage)
	{
		super(mainPage);
		this.visible = new LiveValue2<Boolean>(Boolean.FALSE);
		this.progress = new LiveValue2<Float>(0.0F);
	}
}
