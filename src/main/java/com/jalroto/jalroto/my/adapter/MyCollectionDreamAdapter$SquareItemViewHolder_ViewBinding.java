/*
 * Fills the view fields of a SquareItemViewHolder from its inflated item layout and releases them
 * on unbind. The constructor finds ten views by id in source, the eight common item views plus a
 * Banner and a CircleIndicator, and assigns each to the holder. unbind works once: it nulls the
 * stored target before clearing fields, so calling it again throws.
 */
package com.jalroto.jalroto.my.adapter;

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

public class MyCollectionDreamAdapter$SquareItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written; a null value here means unbind has already run.
   */
  private MyCollectionDreamAdapter.SquareItemViewHolder target;

  @UiThread
  public MyCollectionDreamAdapter$SquareItemViewHolder_ViewBinding(
      MyCollectionDreamAdapter.SquareItemViewHolder target, View source) {
    this.target = target;

    // Lookups are required ones: if an id is absent from source or has the wrong view class,
    // construction fails with a message naming the quoted field.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvSecurity = Utils.findRequiredViewAsType(source, R.id.tvSecurity, "field 'tvSecurity'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    // These two ids must be present in the square layout, since this binding has no optional
    // lookups.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling the field first is what makes a repeated unbind throw.
    MyCollectionDreamAdapter.SquareItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvSecurity = null;
    target.ivShare = null;
    target.ivPraise = null;
    target.ivComment = null;
    // Banner and indicator are released together with the shared views.
    target.banner = null;
    target.indicator = null;
  }
}
