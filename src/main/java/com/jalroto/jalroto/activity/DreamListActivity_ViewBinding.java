/*
 * Fills DreamListActivity's three view fields by looking up their ids under a root view, and
 * unbind sets those fields back to null.
 */
package com.jalroto.jalroto.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.jalroto.R;
import com.quadaren.jalroto.widget.basetitlebar.BaseTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DreamListActivity_ViewBinding implements Unbinder {
  private DreamListActivity target;

  @UiThread
  public DreamListActivity_ViewBinding(DreamListActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DreamListActivity_ViewBinding(DreamListActivity target, View source) {
    this.target = target;

    // A required lookup fails at once if the id is missing or the view is of another type, rather
    // than leaving a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamListActivity target = this.target;
    // Clearing twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
