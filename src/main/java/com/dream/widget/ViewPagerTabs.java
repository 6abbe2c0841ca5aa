/*
 * A horizontal strip of text tabs tied to a ViewPager2, with a round-capped underline under the
 * selected tab. selectedIndex and positionOffset drive dispatchDraw, and a positive offset moves
 * the underline toward the next tab. setTabs builds one centred label per title, and each label's
 * clicks go to a ViewPagerTabClickListener given this view and the tab index.
 */
package com.dream.widget;

import app.core.DpUtils;
import app.core.ResourceUtils;
import app.ui.ViewPagerTabClickListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.jalroto.jalroto.R;

import java.util.List;

public class ViewPagerTabs extends LinearLayout {

    public float indicatorWidth;
    public float indicatorHeight;
    public int indicatorColor;
    public int normalTextColor;
    public final Paint indicatorPaint;
    public int selectedIndex;
    public float positionOffset;
    public ViewPager2 viewPager;

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // A negative index means no tab is selected, so only the children are drawn.
        if (selectedIndex < 0) {
            return;
        }
        View currentTabView = getChildAt(selectedIndex);
        if (currentTabView == null) {
            return;
        }

        // The paint is set up again on every draw from the public fields, so changes to those
        // fields show on the next redraw.
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        indicatorPaint.setStrokeWidth(indicatorHeight);


        // The tab centre is the midpoint of the left and right edges.
        float currentTabCenterX = (currentTabView.getLeft() + currentTabView.getRight()) / 2f;
        float targetTabCenterX;

        // 判断滑动方向
        if (positionOffset > 0) {
            // Example: a current centre of 100, a next centre of 200 and an offset of 0.5 put the
            // indicator at 150.
            View nextTabView = getChildAt(selectedIndex + 1);
            targetTabCenterX = (nextTabView.getLeft() + nextTabView.getRight()) / 2f;
        } else if (positionOffset < 0) {
            View prevTabView = getChildAt(selectedIndex - 1);
            targetTabCenterX = (prevTabView.getLeft() + prevTabView.getRight()) / 2f;
        } else {
            targetTabCenterX = currentTabCenterX;
        }

        // 计算当前指示器的中心位置
        float indicatorCenterX = currentTabCenterX
                + (targetTabCenterX - currentTabCenterX) * positionOffset;

        // 计算指示器的左右边界
        float left = indicatorCenterX - indicatorWidth / 2;
        // The indicator is centred on that point and is indicatorWidth wide.
        float right = indicatorCenterX + indicatorWidth / 2;

        // 计算指示器底部的 Y 坐标
        float y = getHeight() - indicatorHeight / 2;

        // 绘制下划线指示器
        canvas.drawLine(left, y, right, y, indicatorPaint);
    }

    public ViewPagerTabs(Context context) {
        super(context);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // In edit mode, fixed colours and pixel sizes replace resource lookups so the layout
        // preview can render.
        indicatorColor = isInEditMode() ? 0xFF6B5ACD
                : ResourceUtils.getColor(R.color.t_2_tab_0);
        normalTextColor = isInEditMode() ? 0xFF333333
                : ResourceUtils.getColor(R.color.t_2_tab_1);
        indicatorWidth = isInEditMode() ? 84 : DpUtils.dpToPxInt(24);
        indicatorHeight = isInEditMode() ? 7 : DpUtils.dpToPxInt(2);
    }

    /**
     * Does the same setup as the one-argument constructor.
     */
    public ViewPagerTabs(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorColor = isInEditMode() ? 0xFF6B5ACD
                : ResourceUtils.getColor(R.color.t_2_tab_0);
        normalTextColor = isInEditMode() ? 0xFF333333
                : ResourceUtils.getColor(R.color.t_2_tab_1);
        indicatorWidth = isInEditMode() ? 84 : DpUtils.dpToPxInt(24);
        indicatorHeight = isInEditMode() ? 7 : DpUtils.dpToPxInt(2);
    }



    public void setTabs(List<String> titles) {
        removeAllViews();

        for (int i = 0; i < titles.size(); i++) {
            TextView tabLabel = new TextView(getContext());
            // The single-argument setTextSize is in sp.
            tabLabel.setTextSize(14);
            tabLabel.setTextColor(indicatorColor);
            tabLabel.setPadding(DpUtils.dpToPxInt(16), 0, DpUtils.dpToPxInt(16), 0);
            tabLabel.setText(titles.get(i));
            tabLabel.setGravity(Gravity.CENTER);
            tabLabel.setOnClickListener(new ViewPagerTabClickListener(this, i));

            // MATCH_PARENT height lets each label fill the strip, so its centred text sits above
            // the indicator drawn at the bottom.
            LayoutParams l = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Gives a 1 dp gap between tabs and none before the first.
            l.leftMargin = i == 0 ? 0 : DpUtils.dpToPxInt(1);
            addView(tabLabel, l);
        }
    }

}
