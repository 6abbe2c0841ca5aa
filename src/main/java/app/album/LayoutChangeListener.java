/*
 * One-shot layout listener that slides the album list in after a layout, once the view has a real
 * height. It unregisters itself first and does nothing if visible is already true. Otherwise it
 * enables the FilterStore options StateFlags, sets visible and animates the root view's
 * translationY to 0 over 300 ms. On each frame ProgressUpdateListener pushes the fraction into
 * progress and into the flags. SlideInEndListener clears visible when the animation ends or is
 * cancelled.
 */
package app.album;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.core.LoadingUtil;
import app.filter.FilterStore;
import app.ui.fragment.BaseFragment;
import live.LiveValue2;
import presenter.PresenterGroup;
import state.StateFlags;

public final class LayoutChangeListener implements View.OnLayoutChangeListener
{
	public final SlideInBinder owner;
	
	public LayoutChangeListener(SlideInBinder owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
	{
		// Removing the listener first means each listener runs the slide at most once, even if
		// more layouts follow.
		view.removeOnLayoutChangeListener(this);
		PresenterGroup resetStepPresenter = this.owner;
		AlbumViewState visibleFlag = (AlbumViewState)resetStepPresenter.context;
		LiveValue2 screenSlideInHandler = visibleFlag.visible;
		LoadingUtil.check();
		Boolean visible = (Boolean)screenSlideInHandler.value;
		if(!visible) {
			visibleFlag = ((AlbumViewState)resetStepPresenter.context);
			FilterStore filterStore2 = ((FilterStore)((BaseFragment<?, ?>)((AlbumViewState)resetStepPresenter.context).registry).getComponent(FilterStore.class));
			LiveValue2 liveValue2 = filterStore2.options;
			screenSlideInHandler = liveValue2;
			LoadingUtil.check();
			Object options = screenSlideInHandler.value;
			StateFlags statesBitmap = ((StateFlags)options);
			statesBitmap.enabled = true;
			visibleFlag.visible.set(Boolean.TRUE);
			// Slide the view in from above its own height
			View rootView = resetStepPresenter.rootView;
			// For example, a 600 px tall view starts at translationY -600 and animates to 0.
			rootView.setTranslationY(-(float)rootView.getHeight());
			ViewPropertyAnimator animator = rootView.animate();
			animator.setDuration(300L);
			animator.translationY(0.0F);
			animator.setUpdateListener(new ProgressUpdateListener(visibleFlag, statesBitmap, screenSlideInHandler));
			animator.setListener(new SlideInEndListener(visibleFlag));
			animator.start();
		}
	}
}
