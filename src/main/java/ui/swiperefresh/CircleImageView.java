/*
 * A round badge for the swipe-refresh widget: the constructor reads a colour from the theme,
 * paints an oval ShapeDrawable with it, sets that as the background and raises the view with an
 * elevation. Animation start and end events reach the listener field only when it is set.
 */
package ui.swiperefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

import app.util.CollectionUtils;

/**
 * Circular image view with an oval background whose animation start and end
 * callbacks are forwarded to an optional listener.
 */
public final class CircleImageView extends ImageView {
  public int color;
  public Animation.AnimationListener listener;

  public CircleImageView(final Context context) {
    super(context);
    float density = getContext().getResources().getDisplayMetrics().density;
    TypedArray attrs = getContext().obtainStyledAttributes(CollectionUtils.swipeRefreshLayoutAttrs);
    // Index 0 of swipeRefreshLayoutAttrs supplies the fill, falling back to opaque 0xFFFAFAFA when
    // the theme lacks it; the array is recycled right after the read.
    color = attrs.getColor(0, 0xFFFAFAFA);
    attrs.recycle();
    ShapeDrawable circle = new ShapeDrawable(new OvalShape());
    // The elevation is 4 dp in pixels: at density 2.0 this is 8 px.
    ViewCompat.setElevation(this, 4.0f * density);
    circle.getPaint().setColor(color);
    ViewCompat.setBackground(this, circle);
  }

  @Override
  public final void onAnimationEnd() {
    super.onAnimationEnd();
    if (listener != null) {
      listener.onAnimationEnd(getAnimation());
    }
  }

  @Override
  public final void onAnimationStart() {
    super.onAnimationStart();
    if (listener != null) {
      listener.onAnimationStart(getAnimation());
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public final void setBackgroundColor(int color) {
    // Only a ShapeDrawable background is tinted; with any other background the call is ignored and
    // color keeps its old value.
    if (getBackground() instanceof ShapeDrawable) {
      Paint paint = ((ShapeDrawable)getBackground()).getPaint();
      paint.setColor(color);
      this.color = color;
    }
  }
}
