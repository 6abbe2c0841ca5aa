/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a rotating circle and a line of text.
 * The layout calls onStateChanged while the user pulls, which sets one of two fixed slogans.
 * onStartAnimator starts the endless spin, and onFinish stops it. Most other callbacks are empty,
 * so dragging and color changes leave the view as it is.
 */
package com.dream.architecture.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalroto.jalroto.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class CustomHeader extends LinearLayout implements RefreshHeader {

	public TextView contentText;
	public ImageView circleIcon;

	public CustomHeader(Context context) {
		// Uses the four-argument LinearLayout constructor with no attributes or style.
		super(context, null, 0, 0);
		// Inflated with attach set to true, so the returned view is this header and the lookups
		// below search its new children.
		View view = LayoutInflater.from(context).inflate(R.layout.custom_header, this, true);
		contentText = (TextView) view.findViewById(R.id.refresh_content_tv);
		circleIcon = (ImageView) view.findViewById(R.id.refresh_circle_iv);
	}

	private void setAnimation(boolean isAnimation) {
		if (isAnimation) {
			// Rotates a full turn about the icon's own center, since both pivots are half of its
			// size.
			Animation a = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			a.setInterpolator(new LinearInterpolator());
			// Linear timing with 1500 ms per turn gives a steady 240 degrees per second.
			a.setDuration(1500);
			a.setRepeatCount(Animation.INFINITE);
			a.setRepeatMode(Animation.INFINITE);
			circleIcon.startAnimation(a);
		} else {
			// Stops the spin and leaves the icon at its resting angle.
			circleIcon.clearAnimation();
		}
	}

	@Override
	public boolean isSupportHorizontalDrag() {
		return false;
	}

	@Override
	public SpinnerStyle getSpinnerStyle() {
		// Translate makes the header move down with the content instead of staying fixed behind
		// it.
		return SpinnerStyle.Translate;
	}

	@Override
	@SuppressLint("RestrictedApi")
	public void onInitialized(com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int extendHeight) {

	}

	@Override
	@SuppressLint("RestrictedApi")
	public int onFinish(RefreshLayout refreshLayout, boolean success) {
		setAnimation(false);
		// The library reads this return value as the delay in milliseconds before the header
		// closes.
		return 200;
	}

	@Override
	@SuppressLint("RestrictedApi")
	public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

	}

	@Override
	@SuppressLint("RestrictedApi")
	public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
	}

	@Override
	@SuppressLint("RestrictedApi")
	public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
		setAnimation(true);
	}

	@Override
	@SuppressLint("RestrictedApi")
	public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
		// Only None and PullDownToRefresh change the text; other states keep the last slogan.
		switch (newState) {
			case None:
			case PullDownToRefresh:
				if (contentText != null) {
					String desc;
					// The parity of the current time picks the text: an odd millisecond value
					// gives the English line and an even one gives the other line.
					if(System.currentTimeMillis() % 2 == 1) {
						desc = "Where body can`t travel,but mind flies.";
					}else{
						desc = "让梦境滋养心灵，用梦境拓展人生";
					}
					contentText.setText(desc);
					break;
				}
		}
	}

	public void onReset() {

	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	@SuppressLint("RestrictedApi")
	public void setPrimaryColors(int... colors) {

	}

	@Override
	@SuppressLint("RestrictedApi")
	public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

	}

	@Override
	public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
		// Returning false means this header does not open itself.
		return false;
	}

}
