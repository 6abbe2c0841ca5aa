/*
 * Butter Knife binding for WriteDreamActivity: the constructor looks up each required view by id
 * in the source view, which defaults to the window's decor view, and stores it in the matching
 * activity field. unbind sets every one of those fields back to null.
 */
package com.jalroto.jalroto.write.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.jalroto.R;

public class WriteDreamActivity_ViewBinding implements Unbinder {
  private WriteDreamActivity target;

  @UiThread
  public WriteDreamActivity_ViewBinding(WriteDreamActivity target) {
    // Looks views up in the whole window when no other root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteDreamActivity_ViewBinding(WriteDreamActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, naming the
    // field in the error.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", FrameLayout.class);
    target.ivSelectType = Utils.findRequiredViewAsType(source, R.id.ivSelectType, "field 'ivSelectType'", ImageView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tvRelease, "field 'tvRelease'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.edtDreamContent = Utils.findRequiredViewAsType(source, R.id.edtDreamContent, "field 'edtDreamContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvImageTips = Utils.findRequiredViewAsType(source, R.id.tvImageTips, "field 'tvImageTips'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteDreamActivity target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.ivSelectType = null;
    target.tvRelease = null;
    target.ivBack = null;
    target.edtDreamContent = null;
    target.recyclerView = null;
    target.tvImageTips = null;
    target.line = null;
  }
}
