/*
 * A horizontal row of bold text tabs with a rounded underline that slides between them. setTabs
 * builds one TextView per title and wires each click to setScrollPosition and then to the
 * OnTabSelectedListener entries in listeners. setScrollPosition stores the selected index and a
 * 0..1 offset toward the next tab, blends the label colours and invalidates. dispatchDraw reads
 * the same two fields to place the indicator.
 */
package com.dream.widget;

import app.core.DpUtils;
import app.core.ViewUtils;
import app.log.ActivityUtils;
import app.util.CollectionUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalroto.jalroto.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TitleTabs extends LinearLayout {
    public final int tabTextSize;
    public final int selectedColor;
    public final int unselectedColor;
    public final int tabMargin;
    public final int indicatorWidth;
    public final int indicatorHeight;
    public final ArrayList tabTitles;
    public final Paint indicatorPaint;
    /**
     * selectedIndex and positionOffset are written only by setScrollPosition and read by
     * dispatchDraw and the colouring loop. Both start at 0, which puts the indicator under the
     * first tab.
     */
    public int selectedIndex;
    public float positionOffset;
    public final ArrayList listeners;

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View currentView = getChildAt(selectedIndex);
        if (currentView == null) return;
        // Half the stroke height is taken from the bottom so the stroke stays inside the view: a
        // height of 48 px and an indicatorHeight of 2 give y = 47.
        float baseline = getHeight() - indicatorHeight / 2f;
        float centerX = 0f;

        // 计算指示器中心点位置
        if (positionOffset == 0) {
            // 静止状态，指示器在当前标签正下方
            centerX = currentView.getLeft() + currentView.getWidth() / 2f;
        } else {
            // 滚动状态，计算当前和下一个标签的中点之间的位置
            float currentCenter = currentView.getLeft() + currentView.getWidth() / 2f;
            // The last tab has no next child, so the indicator stays at the current centre.
            View nextView = getChildAt(selectedIndex + 1);
            float nextCenter = nextView == null ? currentCenter
                    : nextView.getLeft() + nextView.getWidth() / 2f;
            // Linear interpolation between the centres: current 50, next 150 and offset 0.25 give
            // 75.
            centerX = currentCenter + positionOffset * (nextCenter - currentCenter);
        }
        float halfWidth = indicatorWidth / 2f;
        canvas.drawLine(centerX - halfWidth, baseline, centerX + halfWidth, baseline, indicatorPaint);
    }


    public TitleTabs(Context context) {
        this(context, null);
    }

    public TitleTabs(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        tabTitles = new ArrayList();
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        listeners = new ArrayList();


        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Sizes are converted from dp and rounded to whole pixels once, at construction.
        tabTextSize = CollectionUtils.roundToInt(DpUtils.dpToPx(context, 18));
        selectedColor = context.getColor(R.color.t_4_tab_title_0);
        unselectedColor = context.getColor(R.color.t_4_tab_title_1);
        tabMargin = CollectionUtils.roundToInt(DpUtils.dpToPx(context, 38));
        indicatorWidth = CollectionUtils.roundToInt(DpUtils.dpToPx(context, 24));
        indicatorHeight = CollectionUtils.roundToInt(DpUtils.dpToPx(context, 2));

        indicatorPaint.setColor(context.getColor(R.color.t_4_tab_title_0));
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(indicatorHeight);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);


        // Sample tabs so the layout preview shows something.
        if (isInEditMode()) {
            setTabs(Arrays.asList("Tab 0", "Tab 1"));
        }
    }

    // 设置Tab标题列表
    public void setTabs(List<String> titles) {
        // Replaces any earlier titles and labels.
        tabTitles.clear();
        tabTitles.addAll(titles);

        removeAllViews();

        for (int i = 0; i < tabTitles.size(); i++) {
            TextView tabLabel = new TextView(getContext());
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value in tabTextSize is used
            // unscaled.
            tabLabel.setTextSize(0, tabTextSize);
            tabLabel.setTypeface(Typeface.DEFAULT_BOLD);
            tabLabel.setText((CharSequence) tabTitles.get(i));

            // 初始化第一个Tab为选中状态
            tabLabel.setTextColor(i == 0 ? selectedColor : unselectedColor);

            // 设置点击事件
            final int index = i;
            // The click jumps the indicator straight to the tab with no offset. The listeners are
            // called even when setScrollPosition returns early because nothing changed.
            ViewUtils.setClickListener(tabLabel, v -> {
                setScrollPosition(0f, index);
                for (int j = 0; j < listeners.size(); j++) {
                    ((OnTabSelectedListener) listeners.get(j)).onTabSelected(index);
                }
            }, false);

            // 设置布局参数
            LayoutParams layoutParams = generateDefaultLayoutParams();
            // Only the gaps between tabs get a margin, none before the first.
            layoutParams.leftMargin = i == 0 ? 0 : tabMargin;
            addView(tabLabel, layoutParams);
        }
    }

    // 设置滚动位置
    public final void setScrollPosition(float position, int index) {

        // The index is clamped to the range 0 through tabTitles.size().
        int positionWithBounds = ActivityUtils.clampInt(index, 0, tabTitles.size());
        float positionOffsetWithBounds = ActivityUtils.clampFloat(position, 0f, 1f);
        // The last tab has no neighbour to move toward, so its offset is forced to 0. With 3 tabs,
        // index 2 and position 0.4, the stored offset is 0.
        float finalPositionOffset = positionWithBounds == tabTitles.size() - 1 ? 0f : positionOffsetWithBounds;
        // Skips recolouring and redrawing when neither value changed.
        if (positionOffset == finalPositionOffset && selectedIndex == positionWithBounds) {
            return;
        }
        selectedIndex = positionWithBounds;
        positionOffset = finalPositionOffset;

        // 更新标签颜色
        for (int i = 0; i < getChildCount(); i++) {
            // This cast requires every child to be a TextView, which setTabs ensures.
            TextView tab = (TextView) getChildAt(i);
            // The current tab and the next tab use complementary blend factors, so their colours
            // trade places as the offset goes from 0 to 1. Every other tab is set to the
            // unselected colour.
            if (i == selectedIndex) {
                // 当前选中标签
                tab.setTextColor(CollectionUtils.blendColor(positionOffset, selectedColor, unselectedColor));
            } else if (i == selectedIndex + 1) {
                // 下一个标签（正在高亮）
                tab.setTextColor(CollectionUtils.blendColor(1 - positionOffset, selectedColor, unselectedColor));
            } else {
                // 其他未选中标签
                tab.setTextColor(unselectedColor);
            }
        }

        // 刷新视图以更新指示器位置
        invalidate();
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
