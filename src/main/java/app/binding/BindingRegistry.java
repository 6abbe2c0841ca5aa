/*
 * Root presenter that builds the binding tree: three children under id 0 and the playback-state
 * child on recycler_view.
 */
package app.binding;

import app.ui.action.ActionBaseHolder;

import com.jalroto.jalroto.R;

public final class BindingRegistry extends ActionBaseHolder
{
	public BindingRegistry()
	{
		this.addChild(0, new PlayerBinder());
		this.addChild(0, new ExposureBinder());
		this.addChild(0, new ScrollBinder());
		this.addChild(R.id.recycler_view, new PlaybackStateBinder());
	}
}
