/*
 * Finds the SimpleDraweeView by id under the square item's view, stores it in its holder, and
 * clears it on unbind.
 */
package com.jalroto.jalroto.share.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.jalroto.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShareFantasyAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ShareFantasyAdapter.ItemViewHolder target;

  @UiThread
  public ShareFantasyAdapter$ItemViewHolder_ViewBinding(ShareFantasyAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The id is simpleDrawableView while the field is simpleDraweeView; the layout must hold a
    // SimpleDraweeView with that id, or this throws.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDrawableView, "field 'simpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFantasyAdapter.ItemViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
  }
}
