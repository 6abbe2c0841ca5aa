/*
 * Looks up the eight views of a photo-less dream row by resource id and stores them in the
 * matching fields of MyDreamAdapter.ItemViewHolder, then releases them again in unbind. The holder
 * can use its fields only after this constructor has run, and unbind may be called only once per
 * binding.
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

public class MyDreamAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyDreamAdapter.ItemViewHolder target;

  /**
   * Each lookup throws if source has no view with that id or the view has another class. The
   * quoted field name goes into that error, so the row layout must declare all eight ids.
   */
  @UiThread
  public MyDreamAdapter$ItemViewHolder_ViewBinding(MyDreamAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvSecurity = Utils.findRequiredViewAsType(source, R.id.tvSecurity, "field 'tvSecurity'", TextView.class);
    target.ivJuBao = Utils.findRequiredViewAsType(source, R.id.ivJuBao, "field 'ivJuBao'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDreamAdapter.ItemViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw rather than
    // repeat silently.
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
  }
}
