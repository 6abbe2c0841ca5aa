/*
 * Component factory constructed with 3 that supplies a PlayerBinderRegistry as the presenter group
 * and wraps the given fragment in a new PlayerBindingContext as the scope.
 */
package app.ui.player;

import presenter.ComponentFactory;

import app.player.PlayerBinderRegistry;
import app.player.PlayerBindingContext;
import app.ui.fragment.BaseFragment;

import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class PlayerPanelConfig extends ComponentFactory {
  public PlayerPanelConfig() {
    super(3);
  }

  @Override
  public final PresenterGroup<PlayerBindingContext, Void> createGroup() {
    return new PlayerBinderRegistry();
  }

  @Override
  public final PresenterScope createScope(BaseFragment fragment) {
    return new PlayerBindingContext(fragment);
  }
}
