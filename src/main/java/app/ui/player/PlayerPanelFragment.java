/*
 * PermissionFragment subclass that shows the fragment_player_panel layout and returns a new
 * PlayerPanelConfig on each createComponentFactory call.
 */
package app.ui.player;

import presenter.ComponentFactory;

import app.player.PlayerBindingContext;

import com.jalroto.jalroto.R;

import permission.PermissionFragment;

public class PlayerPanelFragment extends PermissionFragment<PlayerBindingContext, Void> {

  @Override
  public final int getContentViewLayoutId2() {
    return R.layout.fragment_player_panel;
  }

  @Override
  public final ComponentFactory createComponentFactory() {
    return new PlayerPanelConfig();
  }
}
