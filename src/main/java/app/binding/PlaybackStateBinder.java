/*
 * Presenter on the recycler view that registers its TabListener with the fragment's HomeTabState
 * tabSource while attached and removes it on detach. Both steps look the component up through the
 * scope's registry, and both skip it when the fragment returns no HomeTabState.
 */
package app.binding;

import android.view.View;

import app.feed2.TabListener;
import app.ui.fragment.BaseFragment;
import presenter.PresenterGroup;
import presenter.PresenterScope;
import app.viewmodel.HomeTabState;

public final class PlaybackStateBinder extends PresenterGroup
{
	public final TabListener callback;
	
	public PlaybackStateBinder()
	{
		this.callback = new TabListener(3, this);
	}
	
	@Override
	public final void attach(View rootView, PresenterScope mediaViewHolder)
	{
		PresenterScope mediaViewHolder4 = (BindingHolder)mediaViewHolder;
		super.attach(rootView, mediaViewHolder4);
		HomeTabState homeTabState = (HomeTabState)((BaseFragment<?, ?>)((BindingHolder)mediaViewHolder4).registry).getComponent(HomeTabState.class);
		if(homeTabState != null) {
			homeTabState.tabSource.add(callback);
		}
	}
	
	@Override
	public final void detach()
	{
		super.detach();
		// The component is looked up again rather than cached, so detach works on whatever
		// component the fragment returns at that time.
		HomeTabState homeTabState = (HomeTabState)((BaseFragment<?, ?>)((BindingHolder)this.context).registry).getComponent(HomeTabState.class);
		if(homeTabState != null) {
			homeTabState.tabSource.remove(this.callback);
		}
	}
}
