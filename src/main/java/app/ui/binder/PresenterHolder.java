/*
 * Presenter scope built around a BaseFragment, which binders read back through registry.
 */
package app.ui.binder;

import app.ui.fragment.BaseFragment;

import presenter.PresenterScope;

public class PresenterHolder extends PresenterScope {
  public PresenterHolder(BaseFragment<?, ?> registry) {
    super(registry);
  }
}
