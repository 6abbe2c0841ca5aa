package setting;

import app.base2.BaseActivity;

import app.core.AppState;
import com.jalroto.jalroto.util.ToastUtil;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.dream.setting.activity.AboutActivity;
import com.jalroto.jalroto.R;

/**
 * A settings row whose action depends on mode. Mode 0 opens AboutActivity, and mode 1 sets up the
 * feedback SDK and opens its feedback screen.
 */
public final class SettingMenuAction extends SettingItemBase {

    public final int mode;

    public SettingMenuAction(int mode) {
        this.mode = mode;
    }

    @Override // setting.SettingItemBase
    public final void performAction() {
        SettingHolder settingHolder = (SettingHolder) this.context;
        int type = mode;
        if (type == 0) {
            BaseActivity baseActivity = (BaseActivity) settingHolder.owner;
            baseActivity.startActivity(new Intent(baseActivity, AboutActivity.class));
            return;
        }
        if (type == 1) {
            FeedbackAPI.init(AppState.application, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
            FeedbackAPI.openFeedbackActivity();
            return;
        }
        try {
            BaseActivity baseActivity2 = (BaseActivity) settingHolder.owner;
            Uri uri = Uri.parse("market://details?id=" + baseActivity2.getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
            baseActivity2.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(R.string.unavailable_0);
        }
    }
}
