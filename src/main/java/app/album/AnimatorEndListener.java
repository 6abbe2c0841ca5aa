/*
 * Animator listener that clears the state's visible flag when an animation ends or is cancelled.
 * On end it also posts a ListenerHandler built from this listener to the main-thread Handler, so
 * that work runs after the current animator callback returns rather than inside it.
 */
package app.album;

import android.animation.Animator;
import android.os.Handler;

import anim.SimpleAnimatorListener;
import app.core.MainThread;
import app.handler.ListenerHandler;

public final class AnimatorEndListener extends SimpleAnimatorListener
{
	public final AlbumViewState state;
	public final AlbumStateBinder holder;
	
	public AnimatorEndListener(AlbumStateBinder holder, AlbumViewState state)
	{
		super();
		this.holder = holder;
		this.state = state;
	}
	
	@Override
	public final void onAnimationCancel(Animator animator)
	{
		// Visible is reset on cancel; the platform calls end afterwards, which posts the follow-up work.
		state.visible.set(Boolean.FALSE);
	}
	
	@Override
	public final void onAnimationEnd(Animator animator)
	{
		state.visible.set(Boolean.FALSE);
		Handler handler = MainThread.handler;
		handler.post(new ListenerHandler(6, this));
	}
}
