/*
 * Binds the rectangle-photo dream row to MyDreamAdapter.RectangleItemViewHolder. It sets the same
 * eight header, text and button views as the photo-less row, plus a Banner and its
 * CircleIndicator. The constructor fills every field from source by id, and unbind nulls them so
 * the holder stops referencing the row's views. Fields are usable only after construction, and
 * unbind is allowed once.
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

public class MyDreamAdapter$RectangleItemViewHolder_ViewBinding implements Unbinder {
  private MyDreamAdapter.RectangleItemViewHolder target;

  /**
   * A required lookup throws, naming the quoted field, if the id is missing from source or the
   * view found there is of a different class.
   */
  @UiThread
  public MyDreamAdapter$RectangleItemViewHolder_ViewBinding(
      MyDreamAdapter.RectangleItemViewHolder target, View source) {
    this.target = target;

    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvSecurity = Utils.findRequiredViewAsType(source, R.id.tvSecurity, "field 'tvSecurity'", TextView.class);
    target.ivJuBao = Utils.findRequiredViewAsType(source, R.id.ivJuBao, "field 'ivJuBao'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    // Banner and indicator are required like the other views, so the layout inflated for this
    // holder must declare both ids or construction fails.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDreamAdapter.RectangleItemViewHolder target = this.target;
    // A null target means unbind already ran, so the exception stops the holder from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvSecurity = null;
    target.ivJuBao = null;
    target.ivShare = null;
    target.ivComment = null;
    target.banner = null;
    target.indicator = null;
  }
}
