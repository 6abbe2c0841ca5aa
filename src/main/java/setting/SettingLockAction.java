/*
 * The lock row. Users who are not subscribed get the VIP dialog carrying a LockCheckRunnable, and
 * subscribers go straight to SettingLockActivity. attach also moves the row's VIP badge to fit the
 * chosen font size.
 */
package setting;

import app.base2.BaseActivity;

import app.core.DpUtils;

import app.dialog.DialogUtils;

import app.user.UserSessionManager;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dream.setting.activity.SettingLockActivity;
import com.jalroto.jalroto.R;
import com.tencent.mmkv.MMKV;

public final class SettingLockAction extends SettingItemBase {
    @Override // setting.SettingItemBase
    public final void performAction() {
        SettingHolder settingHolder = (SettingHolder) this.context;
        if (!UserSessionManager.SingletonHolder.INSTANCE.isSubscribed()) {
            DialogUtils.showVipDialog((BaseActivity) settingHolder.owner, new LockCheckRunnable(settingHolder));
            return;
        }
        BaseActivity baseActivity = (BaseActivity) ((SettingHolder) this.context).owner;
        baseActivity.startActivity(new Intent(baseActivity, SettingLockActivity.class));
    }

    @Override // setting.SettingItemBase, presenter.PresenterGroup
    public final void attach(View view, SettingHolder settingHolder) {
        super.attach(view, settingHolder);
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.setting_vip_logo_iv);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // The MMKV key font_size set to 1 gives an 80 dp margin. Any other value, including a
        // missing key that reads as 0, gives 65 dp.
        layoutParams.leftMargin = DpUtils.dpToPx(MMKV.defaultMMKV().decodeInt("font_size", 0) == 1 ? 80.0f : 65.0f);
        imageView.setLayoutParams(layoutParams);
    }
}
