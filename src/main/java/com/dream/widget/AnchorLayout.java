/*
 * ViewGroup that centers each child on an anchor point given as fractions of its own width and
 * height. onMeasure takes the size offered by the parent and measures children within it; onLayout
 * then turns each child's anchorX and anchorY into pixels and puts the child's center there.
 * Nothing clamps the result, so children can reach past the edges. AnchorLayoutParams carries the
 * two fractions, which default to 0.5 and so center the child.
 */
package com.dream.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jalroto.jalroto.R;

public class AnchorLayout extends ViewGroup {

    public AnchorLayout(Context context) {
        this(context, null);
    }

    public AnchorLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
    }

    public AnchorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0, 0);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentWidth = getWidth();
        int parentHeight = getHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Assumes each child carries AnchorLayoutParams.
            AnchorLayoutParams params = (AnchorLayoutParams) child.getLayoutParams();

            // E.g. a 1000 by 600 layout with anchorX 0.25, anchorY 0.5 and a 200 by 100 child
            // gives anchor (250, 300), so the child's left is 150 and top 250.
            int anchorX = (int) (parentWidth * params.anchorX);
            int anchorY = (int) (parentHeight * params.anchorY);
            int left = anchorX - child.getMeasuredWidth() / 2;
            int top = anchorY - child.getMeasuredHeight() / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is used whatever the mode, so even as wrap_content this layout fills the
        // space its parent offers.
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSpecSize, heightSpecSize);
        // Through measureChild, wrap_content and match_parent children are capped at this layout's
        // size, while children with a fixed size keep it.
        int widthMeasureSpecChild = MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.AT_MOST);
        int heightMeasureSpecChild = MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpecChild, heightMeasureSpecChild);
        }
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new AnchorLayoutParams();
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(LayoutParams lp) {
        return new AnchorLayoutParams(lp);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AnchorLayoutParams(getContext(), attrs);
    }

    public static final class AnchorLayoutParams extends ViewGroup.LayoutParams {
        public float anchorX = 0.5F;
        public float anchorY = 0.5F;

        public AnchorLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.AnchorLayout_Layout);
            // Index 0 is read into anchorX and index 1 into anchorY; an absent attribute keeps
            // 0.5.
            this.anchorX = styledAttrs.getFloat(0, 0.5F);
            this.anchorY = styledAttrs.getFloat(1, 0.5F);
            styledAttrs.recycle();
        }

        public AnchorLayoutParams() {
            // Default params wrap the child's content and keep the centered 0.5 anchors.
            super(WRAP_CONTENT, WRAP_CONTENT);
        }

        public AnchorLayoutParams(LayoutParams lp) {
            // Copying plain LayoutParams keeps only width and height, so the anchors stay at 0.5.
            super(lp);
        }
    }
}
