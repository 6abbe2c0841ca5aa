/*
 * Shows a full-screen update prompt anchored at the bottom of a parent view, with ignore, cancel
 * and update buttons all handled by this object's onClick. The type passed to the constructor
 * decides in initView which buttons are visible; showPopwindow and dissmiss open and close the
 * popup. Ignore flips a boolean stored under the "ignore" preference key and swaps its left icon.
 * Cancel and update are forwarded to an UpdateClickListener, and update first requests
 * write-external-storage permission, calling the listener and closing the popup only once the
 * permission is granted.
 */
package com.jalroto.jalroto.view;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.listener.UpdateClickListener;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.quadaren.jalroto.utils.SingletonToastUtil;
import com.mj.permission.DynamicPermissionEmitter;
import com.mj.permission.DynamicPermissionEntity;

public class UpdatePopwindow implements View.OnClickListener {



    /**
     * Created focusable in initView; setFocusable changes that afterwards.
     */
    public PopupWindow mPopupWindow;
    private View popView;
    /**
     * PopupWindow的父控件
     */
    private View parentView;
    /**
     * Ignore toggle; it starts false for each new popup, and every tap flips it and writes the new
     * value at once.
     */
    private boolean flag = false;
    /**
     * 上下文
     */
    private Context mContext;
    private TextView tv_update_ignore;
    private UpdateClickListener updateClickListener;
    private TextView tv_cancel, tv_update;
    private View rl_gone_cancel;
    /**
     * 类型
     */
    private int type;

    /**
     * The context must be a FragmentActivity, because the update button casts it to request the
     * permission.
     */
    public UpdatePopwindow(Context mContext, View parentView, int type) {
        this.mContext = mContext;
        this.parentView = parentView;
        this.type = type;
        initView();
    }

    public void setUpdateClickListener(UpdateClickListener updateClickListener) {
        this.updateClickListener = updateClickListener;
    }

    /**
     * The popup fills the parent in both directions, and the inflated content sets what is visible
     * inside it.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.update_popwindow, null);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        rl_gone_cancel = popView.findViewById(R.id.rl_gone_cancel);
        tv_update_ignore = (TextView) popView.findViewById(R.id.tv_update_ignore);
        tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        tv_update = (TextView) popView.findViewById(R.id.tv_update);
        tv_update_ignore.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_update.setOnClickListener(this);
        // 2: 隐藏忽略与取消；3: 只隐藏忽略
        if (type == 2) {
            tv_update_ignore.setVisibility(View.GONE);
            rl_gone_cancel.setVisibility(View.GONE);
        } else if (type == 3) {
            tv_update_ignore.setVisibility(View.GONE);
        } else {
            tv_update_ignore.setVisibility(View.VISIBLE);
            rl_gone_cancel.setVisibility(View.VISIBLE);

        }
    }

    public void setFocusable(boolean focusable) {
        mPopupWindow.setFocusable(focusable);
    }


    /**
     * The parent view only supplies the window to attach to; the offsets are zero at the bottom
     * centre.
     */
    public void showPopwindow() {
        mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopupWindow.update();
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; all three buttons share this listener.
        switch (v.getId()) {
            case R.id.tv_update_ignore:
                Drawable drawable;
                // Each tap writes the new value and commits it right away, then picks the matching
                // icon of the two.
                if (flag) {
                    flag = false;
                    PreferenceWrapper.put("ignore", flag);
                    PreferenceWrapper.commit();
                    drawable = mContext.getResources().getDrawable(R.drawable.kuang);
                } else {
                    flag = true;
                    PreferenceWrapper.put("ignore", flag);
                    PreferenceWrapper.commit();
                    drawable = mContext.getResources().getDrawable(R.drawable.nike);
                }
                // setCompoundDrawables draws nothing without bounds, so they are set from the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_update_ignore.setCompoundDrawables(drawable, null, null, null);
                break;
            case R.id.tv_cancel:
                // Requires setUpdateClickListener to have been called first.
                updateClickListener.updateCancelClick(v);
                break;
            case R.id.tv_update:
                // The listener is called only from the permission callback, so the update starts
                // after the user has answered the request.
                new DynamicPermissionEmitter((FragmentActivity) mContext)
                        .emitterPermission(map -> {
                                    DynamicPermissionEntity dynamicPermissionEntity = map.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    // When the permission is denied, the popup stays open and a
                                    // toast is shown; which message appears depends on whether the
                                    // system would still show a rationale.
                                    if (dynamicPermissionEntity.isGranted()) {
                                        updateClickListener.updateClick(v);
                                        mPopupWindow.dismiss();
                                    } else if (dynamicPermissionEntity.shouldShowRequestPermissionRationable()){
                                        SingletonToastUtil.showToast("缺少必要权限，请到设置中添加权限");
                                    }else {
                                        SingletonToastUtil.showToast("您拒绝了权限");
                                    }
                                },
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
        }
    }

    private void requestPermission() {

        new DynamicPermissionEmitter((FragmentActivity) mContext)
                .emitterPermission(map -> {
                    DynamicPermissionEntity dynamicPermissionEntity = map.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (dynamicPermissionEntity.isGranted()) {
                    } else if (dynamicPermissionEntity.shouldShowRequestPermissionRationable()){
                        SingletonToastUtil.showToast("缺少必要权限，请到设置中添加权限");
                    }else {
                        SingletonToastUtil.showToast("您拒绝了权限");
                    }
                },
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

    }

    /**
     * False before the popup exists or after it has been dismissed.
     */
    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }
}
