/*
 * Animator listener that clears the visible flag when the slide-in finishes. Cancel routes to the
 * same code, so an interrupted slide also leaves visible false.
 */
package app.album;

import android.animation.Animator;

import anim.SimpleAnimatorListener;

public final class SlideInEndListener extends SimpleAnimatorListener
{
	public final AlbumViewState state;
	
	public SlideInEndListener(AlbumViewState item)
	{
		super();
		this.state = item;
	}
	
	@Override
	public final void onAnimationCancel(Animator animator)
	{
		onAnimationEnd(animator);
	}
	
	@Override
	public final void onAnimationEnd(Animator animator)
	{
		state.visible.set(Boolean.FALSE);
	}
}
