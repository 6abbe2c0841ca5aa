/*
 * Presenter group that adds its EventHandler to the fragment's HomeTabState tabSource on attach
 * and removes it on detach. The HomeTabState is looked up by class on each call rather than kept,
 * and a null result skips the subscription step.
 */
package app.ui.binder;

import android.view.View;

import app.home2.EventHandler;
import app.ui.fragment.BaseFragment;
import app.viewmodel.HomeTabState;

import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class RoomBinder extends PresenterGroup {
  public final EventHandler listener = new EventHandler(6, this);

  @Override
  public final void attach(View view, PresenterScope scope) {
    PresenterHolder presenterScope = (PresenterHolder) scope;
    super.attach(view, presenterScope);
    BaseFragment fragment = (BaseFragment) presenterScope.registry;
    HomeTabState tabViewModel = (HomeTabState) fragment.getComponent(HomeTabState.class);
    // If the lookup returns null on attach but not on detach, removeListener runs for a listener
    // that was never added.
    if (tabViewModel != null) {
      tabViewModel.tabSource.addListener(listener);
    }
  }

  @Override
  public final void detach() {
    super.detach();
    PresenterHolder presenterScope = (PresenterHolder) context;
    BaseFragment fragment = (BaseFragment) presenterScope.registry;
    HomeTabState tabViewModel = (HomeTabState) fragment.getComponent(HomeTabState.class);
    if (tabViewModel != null) {
      tabViewModel.tabSource.removeListener(listener);
    }
  }
}
