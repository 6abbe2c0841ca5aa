/*
 * Presenter that adds its ToggleAction to the owning fragment's sharedState observers on attach
 * and removes it on detach. Both times the fragment is taken from the BindingHolder's registry,
 * and the same callback instance is used for the add and the remove.
 */
package app.binding;

import android.view.View;

import comment2.ToggleAction;
import app.ui.fragment.BaseFragment;
import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class PlayerBinder extends PresenterGroup
{
	public final ToggleAction callback;
	
	public PlayerBinder()
	{
		this.callback = new ToggleAction(4, this);
	}
	
	@Override
	public final void attach(View rootView, PresenterScope mediaViewHolder)
	{
		PresenterScope mediaViewHolder4 = (BindingHolder)mediaViewHolder;
		super.attach(rootView, mediaViewHolder4);
		BaseFragment<?, ?> fragment = ((BaseFragment<?, ?>)((BindingHolder)mediaViewHolder4).registry);
		fragment.sharedState.observers.add(this.callback);
	}
	
	@Override
	public final void detach()
	{
		super.detach();
		BaseFragment<?, ?> mainPage = ((BaseFragment<?, ?>)((BindingHolder)this.context).registry);
		mainPage.sharedState.observers.remove(this.callback);
	}
}
