/*
 * Binds WordFragment's four view fields to views looked up by id in the given root view, and later
 * clears them. The constructor fills each field with a required lookup that fails if the view is
 * missing or has the wrong type. unbind nulls the same fields and may run only once.
 */
package com.jalroto.jalroto.word.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.jalroto.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WordFragment_ViewBinding implements Unbinder {
  private WordFragment target;

  @UiThread
  public WordFragment_ViewBinding(WordFragment target, View source) {
    this.target = target;

    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    target.ivMessagePoint = Utils.findRequiredViewAsType(source, R.id.ivMessagePoint, "field 'ivMessagePoint'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fantasyRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind finds target null and throws.
    this.target = null;

    target.ivMessage = null;
    target.ivMessagePoint = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
