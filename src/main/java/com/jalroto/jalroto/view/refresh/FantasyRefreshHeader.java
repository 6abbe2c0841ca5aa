/*
 * Custom pull-to-refresh header for the SmartRefreshLayout library, built from the
 * view_refresh_header layout. The layout drives it: onStateChanged swaps the tip text and switches
 * between the arrow and the loading image. onStartAnimator then spins the loading image, and
 * onFinish stops it and shows the result text. The five tip strings are static, so every header
 * instance shares them.
 */
package com.jalroto.jalroto.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalroto.jalroto.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class FantasyRefreshHeader extends FrameLayout implements RefreshHeader {

    /**
     * Arrow image shown while pulling; it is turned 180 degrees once a release would trigger a
     * refresh.
     */
    ImageView ivArrowView;

    /**
     * Spinner image, visible only in the refreshing states and rotated by onStartAnimator.
     */
    ImageView ivLoading;

    TextView tvTipsView;

    /**
     * Tip texts picked by onStateChanged and onFinish; being public static and non-final, a change
     * here affects every header at once.
     */
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";


    public FantasyRefreshHeader(@NonNull Context context) {
        this(context, null);
    }

    public FantasyRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FantasyRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout to the FrameLayout, so the three lookups
        // below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this);
        ivArrowView = (ImageView) view.findViewById(R.id.ivArrowView);
        ivLoading = (ImageView) view.findViewById(R.id.ivLoading);
        tvTipsView = (TextView) view.findViewById(R.id.tvTipsView);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int headerHeight, int extendHeight) {
    }

    //滚动的时候一直执行
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    //松开手指开始执行
    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    //持续刷新
    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int maxDragHeight) {
        // A linear spin to 40000 degrees over 100000 ms turns about 400 degrees per second,
        // roughly one turn every 0.9 s, so it reads as continuous for up to 100 s.
        ivLoading.animate().rotation(40000).setInterpolator(new LinearInterpolator()).setDuration(100000).start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // A zero-duration animation to 0 cancels the long spin and snaps the image upright, ready
        // for the next refresh.
        ivLoading.animate().rotation(0).setDuration(0).start();
        if(success) {
            tvTipsView.setText(REFRESH_HEADER_FINISH);
        }else {
            tvTipsView.setText(REFRESH_HEADER_FAILED);
        }
        return 500;//延迟500毫秒之后再弹回 返回数据为毫秒

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only three groups of states change the views; any other state leaves text, visibility
        // and arrow angle as they were.
        switch (newState) {
            case ReleaseToRefresh:
                tvTipsView.setText(REFRESH_HEADER_RELEASE);
                // Only rotates the arrow; it stays visible because PullDownToRefresh made it
                // visible first.
                ivArrowView.animate().rotation(180);
                break;
            case Refreshing:
            case RefreshReleased:
                tvTipsView.setText(REFRESH_HEADER_LOADING);
                ivArrowView.setVisibility(GONE);
                ivLoading.setVisibility(VISIBLE);
                break;
            // Restores the pulling look, which also undoes an earlier ReleaseToRefresh flip or
            // refreshing state.
            case PullDownToRefresh:
                tvTipsView.setText(REFRESH_HEADER_PULLING);
                ivArrowView.setVisibility(VISIBLE);
                ivLoading.setVisibility(GONE);
                ivArrowView.animate().rotation(0);
                break;
        }
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能null
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
