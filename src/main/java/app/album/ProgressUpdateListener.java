/*
 * Per-frame listener for the slide-in. It writes the animated fraction (0 to 1) into the state's
 * progress and stores the same fraction as the shared StateFlags' scale. It then sets those flags
 * again on the callback value, so their observers see every frame.
 */
package app.album;

import android.animation.ValueAnimator;

import live.LiveValue2;
import state.StateFlags;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	public final AlbumViewState holder;
	public final StateFlags state;
	public final LiveValue2 callback;
	
	@Override
	public final void onAnimationUpdate(ValueAnimator animator)
	{
		float progress;
		progress = animator.getAnimatedFraction();
		this.holder.progress.set(progress);
		this.state.scale = progress;
		LiveValue2 liveValue2 = this.callback;
		liveValue2.set(state);
	}
	
	public ProgressUpdateListener(AlbumViewState holder, StateFlags state, LiveValue2 value2)
	{
		super();
		this.holder = holder;
		this.state = state;
		this.callback = value2;
	}
}
