/*
 * Fills the view fields of an ItemViewHolder from an inflated item layout and clears them again on
 * unbind. The constructor looks up eight views by id inside source and stores each in the matching
 * holder field. unbind may run only once per binding; after it, the holder's view fields are all
 * null.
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

public class MyCollectionDreamAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private MyCollectionDreamAdapter.ItemViewHolder target;

  @UiThread
  public MyCollectionDreamAdapter$ItemViewHolder_ViewBinding(MyCollectionDreamAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is not found in source or the view is not of the requested
    // class; the quoted field name is used in that failure message.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvSecurity = Utils.findRequiredViewAsType(source, R.id.tvSecurity, "field 'tvSecurity'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local before nulling it makes unbind single-use: a repeated call
    // sees null and throws instead of quietly doing nothing.
    MyCollectionDreamAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the holder stop pointing at views once the binding is
    // released.
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvSecurity = null;
    target.ivShare = null;
    target.ivPraise = null;
    target.ivComment = null;
  }
}
