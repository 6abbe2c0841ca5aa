/*
 * Sets up the color list as a horizontal RecyclerView. The list is backed by a ColorPickerAdapter
 * that is given the painter's fragment and the list itself.
 */
package app.painter.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.list.BaseListAdapter;
import app.painter.ColorPickerAdapter;
import app.resetpassword.ResetStepPresenter;
import app.ui.fragment.BaseFragment;

import presenter.PresenterScope;

public final class ColorListHolder extends ResetStepPresenter {

  public ColorListHolder() {
    super(2);
  }

  @Override
    public void attach(View view, PresenterScope scope) {
    PainterState painterState = (PainterState) scope;
    super.attach(view, painterState);

    RecyclerView recyclerView = (RecyclerView) rootView;
    Object owner = painterState.owner;
    // The painter's owner is cast to Context here, so it must be one.
    recyclerView.setLayoutManager(new LinearLayoutManager((Context) owner, RecyclerView.HORIZONTAL, false));
    BaseListAdapter listAdapter = new ColorPickerAdapter();
    listAdapter.fragment = (BaseFragment<?, ?>) painterState.fragment;
    listAdapter.recyclerView2 = recyclerView;
    recyclerView.setAdapter(listAdapter);
  }

  @Override
  public void detach() {
    // The adapter is cleared only after the base detach has run, which drops the list's reference
    // to it.
    super.detach();
    ((RecyclerView) rootView).setAdapter(null);
  }
}
