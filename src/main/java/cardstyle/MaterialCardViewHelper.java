/*
 * Builds and keeps up the drawables of a MaterialCardView. Field c is installed as the card
 * background and field i as its foreground, each wrapped in a FixedInsetDrawable by method d. The
 * ripple, field d and the checked icon j are stacked into one LayerDrawable. Method h pushes one
 * shape model into c, field d and the ripple mask q. Method e places the icon layer from gravity,
 * and f shows or fades the icon. Insets in methods d, e and j depend on the card's compat-padding
 * and corner-overlap flags and on the largest corner inset from a.
 */
package cardstyle;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import app.bottomsheet.AnimatorUpdateDispatcher;

import com.jalroto.jalroto.R;
import com.google.android.material.card.MaterialCardView;

import java.util.WeakHashMap;

import kotlin.reflect.p_2;

import rd.e_2;
import rd.h_2;
import rd.l_2;
import rd.m_2;

/**
 * 卡片样式辅助类
 * 负责卡片的背景、前景、波纹与选中图标的绘制以及内边距计算
 */
public final class MaterialCardViewHelper {
    /**
     * Equals cos 45°, about 0.7071, so 1 - y (about 0.2929) is the fraction of a corner size that
     * b turns into an inset.
     */
    public static final double y = Math.cos(Math.toRadians(45.0d));
    /**
     * Used by g as the checked layer when no icon is given; it exists only on API 28 and below and
     * is null elsewhere.
     */
    public static final ColorDrawable z = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    public int e;
    public int f;
    public int g;
    public int h;
    public Drawable i;
    public Drawable j;
    public ColorStateList k;
    public ColorStateList l;
    public m_2 m;
    public ColorStateList n;
    /**
     * Created lazily by c and reused afterwards; it is built only once.
     */
    public RippleDrawable o;
    /**
     * Built once by c and returned on every later call; g and e act on it only after it exists.
     */
    public LayerDrawable p;
    public h_2 q;
    public boolean s;
    public ValueAnimator t;
    /**
     * Base rectangle that j offsets before writing it into the card.
     */
    public final Rect b = new Rect();
    /**
     * When true, k leaves the card background untouched and only replaces the foreground.
     */
    public boolean r = false;
    /**
     * Current checked-icon fraction from 0 to 1; f starts each animation from this value.
     */
    public float x = 0.0f;
    public final MaterialCardView a;
    public final h_2 c;
    public final h_2 d;
    public final TimeInterpolator u;
    public final int v;
    public final int w;

    public MaterialCardViewHelper(MaterialCardView materialCardView) {
        this.a = materialCardView;
        this.c = new h_2(materialCardView.getContext(), null, R.attr.materialCardViewStyle, R.style.Widget_MaterialComponents_CardView);
        this.c.k(materialCardView.getContext());
        this.c.q();
        m_2 shapeModel = this.c.a.a;
        m_2.a_2 builder = new m_2.a_2(shapeModel);
        TypedArray obtainStyledAttributes = materialCardView.getContext().obtainStyledAttributes(null, a3.b_2.n_2, R.attr.materialCardViewStyle, R.style.CardView);
        // Index 3 of the styled attributes, when present, replaces the builder's corner size;
        // otherwise the size from the card style is kept.
        if (obtainStyledAttributes.hasValue(3)) {
            builder.b(obtainStyledAttributes.getDimension(3, 0.0f));
        }
        this.d = new h_2();
        // Field d is assigned just before this call, so h also gives it the shape model.
        h(new m_2(builder));
        // The interpolator and the two durations come from theme attributes; a missing duration
        // attribute falls back to 300 ms.
        this.u = kd.a_2.d(materialCardView.getContext(), R.attr.motionEasingLinearInterpolator, uc.b_2.a);
        this.v = kd.a_2.c(materialCardView.getContext(), R.attr.motionDurationShort2, 300);
        this.w = kd.a_2.c(materialCardView.getContext(), R.attr.motionDurationShort1, 300);
        // The TypedArray is recycled only after the builder has read from it.
        obtainStyledAttributes.recycle();
    }

    /**
     * Example: a corner of type l_2 with size 10 gives (1 - 0.7071) * 10 ≈ 2.93, an e_2 corner
     * gives 5, and any other type gives 0.
     */
    public static float b(p_2 corner, float size) {
        if (corner instanceof l_2) {
            return (float) ((1.0d - y) * size);
        }
        if (corner instanceof e_2) {
            return size / 2.0f;
        }
        return 0.0f;
    }

    /**
     * 四个角中所需的最大内缩距离
     */
    public final float a() {
        // Each corner's size is resolved against the background c, and the largest of the four
        // insets from b is returned.
        float firstCornerInset = b(this.m.a, this.c.j());
        p_2 secondCorner = this.m.b;
        h_2 background = this.c;
        float max = Math.max(firstCornerInset, b(secondCorner, background.a.a.f.a(background.h())));
        p_2 thirdCorner = this.m.c;
        h_2 background2 = this.c;
        float thirdCornerInset = b(thirdCorner, background2.a.a.g.a(background2.h()));
        p_2 fourthCorner = this.m.d;
        h_2 background3 = this.c;
        return Math.max(max, Math.max(thirdCornerInset, b(fourthCorner, background3.a.a.h.a(background3.h()))));
    }

    public final LayerDrawable c() {
        if (this.o == null) {
            int[] stateSet = od.a_2.a;
            this.q = new h_2(this.m);
            // The ripple uses color list k, has no content layer and is clipped by mask q, which
            // carries the current shape model.
            this.o = new RippleDrawable(this.k, null, this.q);
        }
        if (this.p == null) {
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{this.o, this.d, this.j});
            this.p = layerDrawable;
            // Layer index 2 is the checked icon; this id lets g swap that layer, and e insets it
            // by index 2.
            layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return this.p;
    }

    public final FixedInsetDrawable d(Drawable drawable) {
        int horizontalInset;
        int verticalInset;
        if (this.a.getUseCompatPadding()) {
            // Example: with a max elevation of 4 and no corner inset, the vertical inset is
            // ceil(6) = 6 and the horizontal inset is 4.
            verticalInset = (int) Math.ceil(this.a.getMaxCardElevation() * 1.5f + (i() ? a() : 0.0f));
            horizontalInset = (int) Math.ceil(this.a.getMaxCardElevation() + (i() ? a() : 0.0f));
        } else {
            horizontalInset = 0;
            verticalInset = 0;
        }
        return new FixedInsetDrawable(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
    }

    /**
     * 根据 gravity 计算选中图标所在图层的内边距，从右到左布局时左右互换
     */
    public final void e(int width, int height) {
        if (this.p != null) {
            boolean useCompatPadding = this.a.getUseCompatPadding();
            int verticalPadding;
            int horizontalPadding;
            if (useCompatPadding) {
                // These are method d's per-side insets doubled, so they cover both opposite sides
                // of the card.
                verticalPadding = (int) Math.ceil((this.a.getMaxCardElevation() * 1.5f + (i() ? a() : 0.0f)) * 2.0f);
                horizontalPadding = (int) Math.ceil((this.a.getMaxCardElevation() + (i() ? a() : 0.0f)) * 2.0f);
            } else {
                verticalPadding = 0;
                horizontalPadding = 0;
            }
            int gravity = this.g;
            int startInset;
            // 0x800005 is Gravity.END and 0x50 is Gravity.BOTTOM. The gravity side gets inset e,
            // and the far side gets the remaining space. Example: width 200, e 8, f 24, no
            // padding, END gives start 168 and end 8.
            if ((gravity & 0x800005) == 8388613) {
                startInset = width - this.e - this.f - horizontalPadding;
            } else {
                startInset = this.e;
            }
            int bottomInset = (gravity & 0x50) == 80 ? this.e : height - this.e - this.f - verticalPadding;
            int endInset;
            if ((gravity & 0x800005) == 8388613) {
                endInset = this.e;
            } else {
                endInset = width - this.e - this.f - horizontalPadding;
            }
            int topInset = (gravity & 0x50) == 80 ? height - this.e - this.f - verticalPadding : this.e;
            MaterialCardView cardView = this.a;
            int left;
            int right;
            // In right-to-left layout (direction 1) the start and end insets swap, so the icon
            // stays on the gravity side.
            if (ViewCompat.getLayoutDirection(cardView) == 1) {
                left = endInset;
                right = startInset;
            } else {
                left = startInset;
                right = endInset;
            }
            this.p.setLayerInset(2, left, topInset, right, bottomInset);
        }
    }

    public final void f(boolean checked, boolean animate) {
        Drawable drawable = this.j;
        if (drawable != null) {
            float target = 0.0f;
            if (animate) {
                if (checked) {
                    target = 1.0f;
                }
                // Only the remaining distance is timed. Example: checking with x at 0.25 gives a
                // fraction of 0.75, so a duration v of 300 becomes 225 ms.
                float fraction = checked ? 1.0f - this.x : this.x;
                ValueAnimator valueAnimator = this.t;
                if (valueAnimator != null) {
                    // Any running animation is cancelled first, so only one animator drives x at a
                    // time.
                    valueAnimator.cancel();
                    this.t = null;
                }
                this.t = ValueAnimator.ofFloat(this.x, target);
                this.t.addUpdateListener(new AnimatorUpdateDispatcher(1, this));
                this.t.setInterpolator(this.u);
                this.t.setDuration((long) ((checked ? this.v : this.w) * fraction));
                this.t.start();
            } else {
                drawable.setAlpha(checked ? 255 : 0);
                // Here target is still 0, so x becomes exactly 1 or 0 and matches the alpha just
                // set.
                this.x = checked ? 1.0f : target;
            }
        }
    }

    public final void g(Drawable drawable) {
        if (drawable != null) {
            // mutate keeps the tint from changing other drawables that share this drawable's
            // state.
            Drawable mutate = drawable.mutate();
            this.j = mutate;
            androidx.core.graphics.drawable.DrawableCompat.setTintList(mutate, this.l);
            // Applies the card's current checked state at once, with no animation.
            f(this.a.isChecked(), false);
        } else {
            this.j = z;
        }
        LayerDrawable layerDrawable = this.p;
        if (layerDrawable != null) {
            // The layer is replaced only if c has already built the layer list; otherwise c picks
            // up field j later.
            layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.j);
        }
    }

    public final void h(m_2 shapeModel) {
        this.m = shapeModel;
        this.c.setShapeAppearanceModel(shapeModel);
        h_2 background = this.c;
        // Flag v on the background is set to the opposite of l() under the new shape.
        background.v = !background.l();
        h_2 foreground = this.d;
        if (foreground != null) {
            foreground.setShapeAppearanceModel(shapeModel);
        }
        h_2 rippleShape = this.q;
        if (rippleShape != null) {
            rippleShape.setShapeAppearanceModel(shapeModel);
        }
    }

    public final boolean i() {
        // True only when the card prevents corner overlap, the background's l() holds and compat
        // padding is on.
        return this.a.getPreventCornerOverlap() && this.c.l() && this.a.getUseCompatPadding();
    }

    public final void j() {
        // The corner inset, minus (1 - y) times the card radius when overlap prevention and compat
        // padding are both on, truncated to int. Example: inset 2.93, radius 10, i() true gives
        // 2.93 - 2.93 = 0.
        int inset = (int) (((this.a.getPreventCornerOverlap() && !this.c.l()) || i() ? a() : 0.0f)
                - (this.a.getPreventCornerOverlap() && this.a.getUseCompatPadding()
                ? (float) ((1.0d - y) * this.a.getCardViewRadius()) : 0.0f));
        CardView cardView = this.a;
        Rect bounds = this.b;
        int left = bounds.left + inset;
        int top = bounds.top + inset;
        int right = bounds.right + inset;
        int bottom = bounds.bottom + inset;
        cardView.c.set(left, top, right, bottom);
        CardView.g.k(cardView.e);
    }

    public final void k() {
        // Method d wraps both drawables with compat-padding insets, so this must run again
        // whenever elevation or padding flags change.
        if (!this.r) {
            this.a.setBackgroundInternal(d(this.c));
        }
        this.a.setForeground(d(this.i));
    }
}
