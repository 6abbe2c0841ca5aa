/*
 * Switches the reset form to phone mode when the phone tab is tapped. It highlights the phone tab
 * and greys the email tab, with separate colors for night and day. It then shows the phone layout
 * and hides the email layout, found through the owning activity. Last, it sets phoneMode to true,
 * which ResetSubmitPresenter observes to recheck whether submit is enabled.
 */
package app.resetpassword;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.base2.BaseActivity;
import app.core.ScreenMetrics;
import com.jalroto.jalroto.R;

public final class PhoneTabClickListener implements View.OnClickListener {

    public final ResetTabsPresenter presenter;
    public final TextView phoneTab;
    public final TextView emailTab;

    public PhoneTabClickListener(ResetTabsPresenter presenter, TextView phoneTab, TextView emailTab) {
        this.presenter = presenter;
        this.phoneTab = phoneTab;
        this.emailTab = emailTab;
    }

    @Override
    public final void onClick(View v) {
        //1.改变字体颜色
        phoneTab.setTextColor(Color.parseColor(
                ScreenMetrics.isNightMode(v.getContext()) ? "#ffffff" : "#6B5ACD"));
        // The selected tab gets the bright color and the other the grey one; EmailTabClickListener
        // uses the same pair the other way round.
        emailTab.setTextColor(Color.parseColor(
                ScreenMetrics.isNightMode(v.getContext()) ? "#88898a" : "#999999"));
        //2.显示对应布局，隐藏对应布局
        ((BaseActivity) ((ResetPasswordViewModel) presenter.context).owner).findViewById(R.id.reset_pw_phone_ll).setVisibility(View.VISIBLE);
        ((BaseActivity) ((ResetPasswordViewModel) presenter.context).owner).findViewById(R.id.reset_pw_email_ll).setVisibility(View.GONE);
        //3.数据绑定问题
        ((ResetPasswordViewModel) presenter.context).phoneMode.setValue(true);
    }
}
