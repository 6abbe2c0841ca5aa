/*
 * Scope for the binding presenters that only passes its fragment up.
 */
package app.binding;

import app.ui.fragment.BaseFragment;
import presenter.PresenterScope;

public final class BindingHolder extends PresenterScope
{
	public BindingHolder(BaseFragment<?, ?> mainPage)
	{
		super(mainPage);
	}
}
