/*
 * Finds the activity's six annotated views by id under a root view and assigns them to its fields;
 * unbind later sets those fields back to null. The one-argument constructor uses the window's
 * decor view as the root, so the content view must be set before it runs.
 */
package com.jalroto.jalroto.share.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.jalroto.R;

public class ShareFantasyActivity_ViewBinding implements Unbinder {
  private ShareFantasyActivity target;

  @UiThread
  public ShareFantasyActivity_ViewBinding(ShareFantasyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareFantasyActivity_ViewBinding(ShareFantasyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, and the
    // message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.ivWeChat, "field 'ivWeChat'", ImageView.class);
    target.ivWeChatCircle = Utils.findRequiredViewAsType(source, R.id.ivWeChatCircle, "field 'ivWeChatCircle'", ImageView.class);
    target.ivWeiBo = Utils.findRequiredViewAsType(source, R.id.ivWeiBo, "field 'ivWeiBo'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rlBg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFantasyActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView1 = null;
    target.ivWeChat = null;
    target.ivWeChatCircle = null;
    target.ivWeiBo = null;
    target.rlBg = null;
  }
}
