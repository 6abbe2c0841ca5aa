/*
 * Builds a bottom action sheet from the bottom_popwindow layout and shows it from the constructor,
 * so creating an instance is what puts it on screen. The type passed in picks which rows goneView
 * leaves visible. Each row except cancel forwards its tap to the listener given to
 * setPopwindowClick. While the sheet is up, the host activity's window is dimmed to 0.7 alpha, and
 * the dismiss listener sets it back to 1. Forwarded taps do not close the sheet; the caller closes
 * it with dismiss().
 */
package com.jalroto.jalroto.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalroto.jalroto.R;
import com.quadaren.jalroto.utils.PreventShakeClickUtil;

public class BottomSelectWindow implements View.OnClickListener {

    private Context context;

    private View parentView;

    private View popView;

    private PopupWindow mPopupWindow;

    private View rl_window_cancel;

    private View rl_windows_delete;

    private View rl_window_sina;

    private View rl_window_weixin;

    private View rl_window_pengyouquan;

    private View rl_window_sex;

    private View rl_window_violation;

    private View rl_window_jubao;

    private View rl_window_nosee;

    private View ll_gone_share;

    private View ll_gone_sex;

    private RelativeLayout rl_delete;

    private LinearLayout ll_windows_delete;

    private Activity thisActivity;

    private TextView tv_window_text;

    /**
     * Read at tap time, not at bind time, so it can be set after construction. It must be set
     * before the first row tap, or the forwarding lambdas throw NullPointerException.
     */
    private View.OnClickListener click;

    /**
     * Chooses the visible rows in goneView; any value other than 1 to 5, including the default -1,
     * leaves every row as the layout declares it.
     */
    private int type=-1;

    public void setPopwindowClick(View.OnClickListener click) {
        this.click = click;
    }

    /**
     * Showing the popup happens inside initView here, so parentView must already be attached to a
     * window, because showAtLocation takes its window token from it.
     */
    public BottomSelectWindow(Context context, View parentView, int type, Activity activity) {
        this.context = context;
        this.parentView = parentView;
        this.type = type;
        this.thisActivity=activity;
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = mInflater.inflate(R.layout.bottom_popwindow, null);
        // The layout is inflated with no parent, so the MATCH_PARENT size given here sets its
        // extent and the sheet covers the whole window. The last argument makes it focusable, so a
        // back press dismisses it.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        rl_window_cancel = popView.findViewById(R.id.rl_window_cancel);
        rl_windows_delete = popView.findViewById(R.id.rl_windows_delete);

        rl_delete = popView.findViewById(R.id.rl_delete);
        ll_windows_delete = popView.findViewById(R.id.ll_windows_delete);

        rl_window_sex = popView.findViewById(R.id.rl_window_sex);
        rl_window_violation = popView.findViewById(R.id.rl_window_violation);
        ll_gone_sex = popView.findViewById(R.id.ll_gone_sex);

        rl_window_jubao = popView.findViewById(R.id.rl_window_jubao);
        rl_window_nosee = popView.findViewById(R.id.rl_window_nosee);


        rl_window_sina = popView.findViewById(R.id.rl_window_sina);
        rl_window_weixin = popView.findViewById(R.id.rl_window_weixin);
        rl_window_pengyouquan = popView.findViewById(R.id.rl_window_pengyouquan);
        ll_gone_share = popView.findViewById(R.id.ll_gone_share);

        tv_window_text = popView.findViewById(R.id.tv_window_text);
        // Cancel only closes the sheet, which fires the dismiss listener and restores the window
        // alpha.
        PreventShakeClickUtil.bindClick(rl_window_cancel,view -> {
            mPopupWindow.dismiss();
        });
        // The tapped view is handed on unchanged, so the listener tells rows apart by view id.
        PreventShakeClickUtil.bindClick(rl_windows_delete,view -> {
            click.onClick(view);
        });
        PreventShakeClickUtil.bindClick(rl_delete,view -> {
            click.onClick(view);
        });
        PreventShakeClickUtil.bindClick(rl_window_sex,view -> {
            click.onClick(view);
        });
        PreventShakeClickUtil.bindClick(rl_window_violation,view -> {
            click.onClick(view);
        });
        PreventShakeClickUtil.bindClick(rl_window_jubao,view -> {
            click.onClick(view);
        });
        PreventShakeClickUtil.bindClick(rl_window_nosee,view -> {
            click.onClick(view);
        });
        PreventShakeClickUtil.bindClick(rl_window_sina,view -> {
            click.onClick(view);
        });
        PreventShakeClickUtil.bindClick(rl_window_weixin,view -> {
            click.onClick(view);
        });
        PreventShakeClickUtil.bindClick(rl_window_pengyouquan,view -> {
            click.onClick(view);
        });
        // Visibility is settled before showAtLocation, so the sheet first appears with its final
        // set of rows.
        goneView();
        mPopupWindow.setFocusable(true);
        // Dims the whole host activity window, not just the area behind the sheet, until the
        // dismiss listener resets it.
        WindowManager.LayoutParams params = thisActivity.getWindow().getAttributes();
        params.alpha=0.7f;
        thisActivity.getWindow().setAttributes(params);
        mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // PopupWindow applies an animation style changed while showing only on a later show or
        // update call, so update() makes it take effect for this showing.
        mPopupWindow.setAnimationStyle(R.style.new_popwindow_anim_style);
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
     * color is a colour resource id passed to getColor, not an ARGB value.
     */
    public void setBtnText(String first,int color){
        tv_window_text.setText(first);
        tv_window_text.setTextColor(context.getResources().getColor(color));
    }

    /**
     * For types 1 to 5 this sets exactly five views: ll_windows_delete, rl_windows_delete,
     * ll_gone_share, rl_window_jubao and ll_gone_sex. Every other view keeps the visibility the
     * layout gives it.
     */
    private void goneView() {
        // Types 1 to 4 each show one of the five views; type 5 is the only case that shows two,
        // ll_gone_sex and ll_windows_delete.
        if (type==1){
            ll_windows_delete.setVisibility(View.GONE);
            rl_windows_delete.setVisibility(View.VISIBLE);
            ll_gone_share.setVisibility(View.GONE);
            rl_window_jubao.setVisibility(View.GONE);
            ll_gone_sex.setVisibility(View.GONE);
        }else if (type==2){
            ll_gone_share.setVisibility(View.VISIBLE);
            ll_windows_delete.setVisibility(View.GONE);
            rl_windows_delete.setVisibility(View.GONE);
            rl_window_jubao.setVisibility(View.GONE);
            ll_gone_sex.setVisibility(View.GONE);
        }else if (type==3){
            rl_window_jubao.setVisibility(View.VISIBLE);
            ll_windows_delete.setVisibility(View.GONE);
            rl_windows_delete.setVisibility(View.GONE);
            ll_gone_share.setVisibility(View.GONE);
            ll_gone_sex.setVisibility(View.GONE);
        }else if (type==4){
            ll_gone_sex.setVisibility(View.VISIBLE);
            ll_windows_delete.setVisibility(View.GONE);
            ll_gone_share.setVisibility(View.GONE);
            rl_windows_delete.setVisibility(View.GONE);
            rl_window_jubao.setVisibility(View.GONE);
        }else if (type==5){
            ll_gone_sex.setVisibility(View.VISIBLE);
            ll_windows_delete.setVisibility(View.VISIBLE);
            ll_gone_share.setVisibility(View.GONE);
            rl_windows_delete.setVisibility(View.GONE);
            rl_window_jubao.setVisibility(View.GONE);
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_window_cancel:
                mPopupWindow.dismiss();
                break;
            case R.id.rl_window_jubao:
                click.onClick(v);
                break;
            case R.id.rl_window_nosee:
                click.onClick(v);
                break;
            case R.id.rl_window_pengyouquan:
                click.onClick(v);
                break;
            case R.id.rl_windows_delete:
                click.onClick(v);
                break;
            case R.id.rl_window_sex:
                click.onClick(v);
                break;
            case R.id.rl_delete:
                click.onClick(v);
                break;
            case R.id.rl_window_sina:
                click.onClick(v);
                break;
            case R.id.rl_window_violation:
                click.onClick(v);
                break;
            case R.id.rl_window_weixin:
                click.onClick(v);
                break;

        }
    }

    /**
     * Lets the row listener close the sheet after handling a tap; it runs the same dismiss
     * listener that restores the window alpha.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
