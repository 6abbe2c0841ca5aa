/*
 * Dialog showing a spinning image and an optional message. Views and the rotation are created in
 * onCreate, which Dialog runs on the first show. A message set before that is held in meesage and
 * bound once the views exist; show starts the rotation and dismiss cancels it.
 */
package com.jalroto.jalroto.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroto.jalroto.R;

/**
 * 加载过程中显示的进度框
 *
 */
public class LoadingDialog extends Dialog {

	private TextView msgText = null;// 用来显示文字的控件
	private RotateAnimation animation;
	private String meesage;
	private ImageView ivLoading;

	/**
	 * 获取加载进度框实例
	 */
	public LoadingDialog(Context context) {
		super(context, R.style.Dialog_No_Board);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);

		/** 获取控件实例 **/
		msgText = (TextView) findViewById(R.id.dialog_message);
		ivLoading = findViewById(R.id.ivLoading);
		// One full turn about the image centre every 500 ms at linear speed, repeating until
		// dismiss cancels it.
		animation = new RotateAnimation(0, 360,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(500);
		animation.setInterpolator(new LinearInterpolator());
		animation.setFillAfter(true);
		animation.setRepeatCount(RotateAnimation.INFINITE);
		bindMeesage(meesage);

	}

	@Override
	public void show() {
		// super.show runs onCreate on the first call, so ivLoading and animation exist before
		// startAnimation.
		super.show();
		ivLoading.startAnimation(animation);
	}


	@Override
	public void dismiss() {
		super.dismiss();
		if (animation != null) {
			animation.cancel();
		}
	}

	/**
	 * 设置文字内容
	 *
	 * @param resid
	 */
	public void setMessage(int resid)
	{
		meesage = getContext().getString(resid);
		bindMeesage(meesage);
	}

	/**
	 * 设置文字内容
	 *
	 * @param message
	 */
	public void setMessage(String message)
	{
		meesage= message;
		bindMeesage(meesage);

	}

	/**
	 * A null or empty message hides the text view instead of leaving a blank line. Before
	 * onCreate, msgText is null and this does nothing, so the stored message is applied later.
	 */
	private void bindMeesage(String message){
		if(msgText!=null) {
            if (!TextUtils.isEmpty(message)) {
                msgText.setText(message);
				msgText.setVisibility(View.VISIBLE);
            } else {
                msgText.setVisibility(View.GONE);
            }
        }
	}
}
