/*
 * Finds the SimpleDraweeView by id under the 3:4 item's view, stores it in its holder, and clears
 * it on unbind.
 */
package com.jalroto.jalroto.share.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.jalroto.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShareFantasyAdapter$RectangleItemViewHolder_ViewBinding implements Unbinder {
  private ShareFantasyAdapter.RectangleItemViewHolder target;

  @UiThread
  public ShareFantasyAdapter$RectangleItemViewHolder_ViewBinding(
      ShareFantasyAdapter.RectangleItemViewHolder target, View source) {
    this.target = target;

    // Uses the same id as the square holder, so both image layouts must define simpleDrawableView
    // as a SimpleDraweeView, or this throws.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDrawableView, "field 'simpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFantasyAdapter.RectangleItemViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
  }
}
