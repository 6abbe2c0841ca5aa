/*
 * Shows a three-button bottom sheet from the camare_popwindow layout as soon as it is constructed,
 * and dims the host activity window to 0.7 alpha until the sheet is dismissed. Each button calls
 * the BottomClickListener given to setPopwindowClick and then closes the sheet.
 * tv_bottom_pop_camera maps to the first callback, tv_bottom_pop_pictrue to the second and
 * tv_bottom_pop_cancle to the third. The setText methods relabel the buttons in that same first,
 * second, third order.
 */
package com.jalroto.jalroto.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.listener.BottomClickListener;

public class CamareSelectPopWindow extends PopupWindow implements View.OnClickListener {

    private Context context;

    private View parentView;

    private View popView;

    private PopupWindow mPopupWindow;

    private TextView tv_bottom_pop_cancle;

    private TextView tv_bottom_pop_pictrue;

    private TextView tv_bottom_pop_camera;

    private Activity thisActivity;

    /**
     * Must be set before any button is tapped; otherwise onClick throws NullPointerException
     * before dismiss runs, and the sheet stays open.
     */
    private BottomClickListener click;

    public void setPopwindowClick(BottomClickListener click) {
        this.click = click;
    }

    public CamareSelectPopWindow(Context context, View parentView, Activity activity) {
        this.context = context;
        this.parentView = parentView;
        this.thisActivity=activity;
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = mInflater.inflate(R.layout.camare_popwindow, null);
        // Inflated without a parent, so these MATCH_PARENT sizes make the sheet cover the whole
        // window.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        tv_bottom_pop_cancle = popView.findViewById(R.id.tv_bottom_pop_cancle);
        tv_bottom_pop_pictrue = popView.findViewById(R.id.tv_bottom_pop_pictrue);
        tv_bottom_pop_camera = popView.findViewById(R.id.tv_bottom_pop_camera);
        tv_bottom_pop_cancle.setOnClickListener(this);
        tv_bottom_pop_pictrue.setOnClickListener(this);
        tv_bottom_pop_camera.setOnClickListener(this);
        mPopupWindow.setFocusable(true);
        WindowManager.LayoutParams params = thisActivity.getWindow().getAttributes();
        params.alpha=0.7f;
        thisActivity.getWindow().setAttributes(params);
        mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopupWindow.setAnimationStyle(R.style.new_popwindow_anim_style);
        // Applies the animation style set just above to the popup that is already showing.
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = thisActivity.getWindow().getAttributes();
                params.alpha=1f;
                thisActivity.getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Relabels the button that triggers setFirstBtnClick. The sheet is already visible, so the new
     * text appears in place.
     */
    public void setFirstBtnText(String str){
        tv_bottom_pop_camera.setText(str);
    }

    public void setSecondBtnText(String str){
        tv_bottom_pop_pictrue.setText(str);
    }

    public void setThirdBtnText(String str){
        tv_bottom_pop_cancle.setText(str);
    }

    @Override
    public void onClick(View v) {
        // Each callback runs before dismiss, so the listener still sees the sheet showing, and the
        // window alpha is restored only after the callback returns.
        switch (v.getId()) {
            case R.id.tv_bottom_pop_cancle:
                click.setThirdBtnClick(v);
                mPopupWindow.dismiss();
                break;
            case R.id.tv_bottom_pop_pictrue:
                click.setSecondBtnClick(v);
                mPopupWindow.dismiss();
                break;
            case R.id.tv_bottom_pop_camera:
                click.setFirstBtnClick(v);
                mPopupWindow.dismiss();
                break;

        }
    }
}
