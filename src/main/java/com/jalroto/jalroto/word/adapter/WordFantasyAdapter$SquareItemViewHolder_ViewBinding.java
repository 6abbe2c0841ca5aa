/*
 * Looks up eleven child views of an item layout by resource id, casts each to its widget class and
 * stores it in the matching field of a SquareItemViewHolder. These are the plain item's nine views
 * plus a Banner and its CircleIndicator. The constructor fills every field in one pass. unbind
 * sets all of them back to null and drops its own reference to the holder, so each binding can be
 * cleared only once.
 */
package com.jalroto.jalroto.word.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.jalroto.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class WordFantasyAdapter$SquareItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private WordFantasyAdapter.SquareItemViewHolder target;

  @UiThread
  public WordFantasyAdapter$SquareItemViewHolder_ViewBinding(
      WordFantasyAdapter.SquareItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class, and the quoted field name goes into the error text.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvSecurity = Utils.findRequiredViewAsType(source, R.id.tvSecurity, "field 'tvSecurity'", TextView.class);
    target.ivJuBao = Utils.findRequiredViewAsType(source, R.id.ivJuBao, "field 'ivJuBao'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    // The banner and indicator must exist in the inflated layout too, or building the holder fails
    // at these lookups.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordFantasyAdapter.SquareItemViewHolder target = this.target;
    // A repeated call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvSecurity = null;
    target.ivJuBao = null;
    target.ivShare = null;
    target.ivPraise = null;
    target.ivComment = null;
    // The banner and indicator are released along with the shared views.
    target.banner = null;
    target.indicator = null;
  }
}
