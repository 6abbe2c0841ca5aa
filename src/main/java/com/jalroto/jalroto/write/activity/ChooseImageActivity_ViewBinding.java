/*
 * Butter Knife binding that copies six views from the inflated layout into ChooseImageActivity's
 * @BindView fields and later clears them. Construct it once after the layout is set, and call
 * unbind once when the views are no longer used.
 */
package com.jalroto.jalroto.write.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.jalroto.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ChooseImageActivity_ViewBinding implements Unbinder {
  private ChooseImageActivity target;

  /**
   * Uses the window's decor view as the search root, so all six views must be in the activity's
   * inflated layout.
   */
  @UiThread
  public ChooseImageActivity_ViewBinding(ChooseImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseImageActivity_ViewBinding(ChooseImageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has a different view type, so layout changes must
    // keep these ids and types.
    target.flTop = Utils.findRequiredViewAsType(source, R.id.flTop, "field 'flTop'", FrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvGoOn = Utils.findRequiredViewAsType(source, R.id.tvGoOn, "field 'tvGoOn'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseImageActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTop = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvGoOn = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
