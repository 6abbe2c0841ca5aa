/*
 * Presenter that keeps its EventHandler on the app-wide eventState observers while it is attached.
 * Attach adds the handler and detach removes the same field instance, so each registration is
 * paired with its removal.
 */
package app.binding;

import android.view.View;

import app.ui.action.ActionBaseHolder;
import app.context.AppContext;
import app.home2.EventHandler;
import presenter.PresenterScope;

public final class ExposureBinder extends ActionBaseHolder
{
	public final EventHandler callback;
	
	public ExposureBinder()
	{
		this.callback = new EventHandler(4, this);
	}
	
	@Override
	public final void attach(View rootView, PresenterScope mediaViewHolder)
	{
		super.attach(rootView, (BindingHolder)mediaViewHolder);
		AppContext.instance.eventState.observers.add(this.callback);
	}
	
	@Override
	public final void detach()
	{
		super.detach();
		AppContext.instance.eventState.observers.remove(this.callback);
	}
}
