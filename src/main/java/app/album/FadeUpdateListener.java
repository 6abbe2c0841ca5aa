/*
 * Per-frame listener for a reversed fade. It sets progress to one minus the animated fraction, so
 * progress runs from 1 down to 0 (a fraction of 0.25 gives 0.75). The shared StateFlags gets the
 * raw fraction as its scale and is set again on the callback value.
 */
package app.album;

import android.animation.ValueAnimator;

import live.LiveValue2;
import state.StateFlags;

public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	public final AlbumViewState holder;
	public final StateFlags state;
	public final LiveValue2 callback;
	
	@Override
	public final void onAnimationUpdate(ValueAnimator animator)
	{
		float progress;
		progress = animator.getAnimatedFraction();
		this.holder.progress.set(1.0F - animator.getAnimatedFraction());
		this.state.scale = progress;
		LiveValue2 liveValue2 = this.callback;
		liveValue2.set(state);
	}
	
	public FadeUpdateListener(AlbumViewState holder, StateFlags state, LiveValue2 value2)
	{
		super();
		this.holder = holder;
		this.state = state;
		this.callback = value2;
	}
}
