/*
 * Presenter that keeps its TabListener on the app-wide tabState observers while attached. It adds
 * the listener on attach and removes the same instance on detach, and binds nothing to its own
 * view.
 */
package app.binding;

import android.view.View;

import app.ui.action.ActionBaseHolder;
import app.context.AppContext;
import app.feed2.TabListener;
import presenter.PresenterScope;

public final class ScrollBinder extends ActionBaseHolder
{
	public final TabListener callback;
	
	public ScrollBinder()
	{
		this.callback = new TabListener(2, this);
	}
	
	@Override
	public final void attach(View rootView, PresenterScope mediaViewHolder)
	{
		super.attach(rootView, (BindingHolder)mediaViewHolder);
		AppContext.instance.tabState.observers.add(this.callback);
	}
	
	@Override
	public final void detach()
	{
		super.detach();
		AppContext.instance.tabState.observers.remove(this.callback);
	}
}
