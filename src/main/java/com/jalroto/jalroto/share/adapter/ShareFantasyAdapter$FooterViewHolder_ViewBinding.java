/*
 * Looks up tvShareContent under the footer item's view, stores it in the holder, and clears it
 * again on unbind.
 */
package com.jalroto.jalroto.share.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.jalroto.R;

public class ShareFantasyAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ShareFantasyAdapter.FooterViewHolder target;

  @UiThread
  public ShareFantasyAdapter$FooterViewHolder_ViewBinding(ShareFantasyAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Throws if the footer layout lacks a TextView with this id, and the field name goes into the
    // message.
    target.tvShareContent = Utils.findRequiredViewAsType(source, R.id.tvShareContent, "field 'tvShareContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFantasyAdapter.FooterViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareContent = null;
  }
}
