/*
 * Common base for the app's screens: on creation it records the screen size, registers the
 * activity with ScreenManager and colors the status bar, and on resume and pause it reports to
 * Umeng analytics. Subclasses reuse its helpers for share callbacks, rendering a share image,
 * returning to the login screen after a timeout, simple dialogs and reading the package version.
 * shareTuiJianImage reads the width field, so it only gets the intended layout after onCreate has
 * run.
 */
package com.jalroto.jalroto.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.util.ScreenManager;
import com.jalroto.jalroto.util.StatusBarUtils;
import com.jalroto.jalroto.view.DownLoadDialog;
import com.quadaren.jalroto.utils.SingletonToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class BaseActivity extends FragmentActivity {

    public UMImage image;
    /**
     * Set only in onCreate from the default display; shareTuiJianImage uses width to size the
     * share layout.
     */
    public int width;
    public int height;
    public Context context;
    public ProgressDialog dialog;

    private boolean flag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        // Registering each screen here is what lets timeOut clear the other screens through
        // ScreenManager.
        ScreenManager.getScreenManager().pushActivity(BaseActivity.this);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.total_color);

    }


    /**
     * Share callback that subclasses can pass to Umeng sharing; it toasts on success, failure and
     * cancel, and does nothing when sharing starts.
     */
    public UMShareListener UMshareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SingletonToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            SingletonToastUtil.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SingletonToastUtil.showToast("分享取消");
        }
    };

    /**
     * 给推荐二维码加布局
     */
    public Bitmap shareTuiJianImage() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the view is never shown on screen; it is measured and laid
        // out by hand below so it can be drawn off-screen.
        View rl_tuijian = inflater.inflate(R.layout.share_pengyouquan_image, null);
        View ll_share_pengyouquan = rl_tuijian.findViewById(R.id.ll_share_pengyouquan);


        LinearLayout.LayoutParams paramsPayTypeLine = (LinearLayout.LayoutParams) ll_share_pengyouquan.getLayoutParams();

        // Forces the inner layout to the full screen width, e.g. 1080 px on a display 1080 px
        // wide, so the image matches the display.
        paramsPayTypeLine.width = width;

        ll_share_pengyouquan.setLayoutParams(paramsPayTypeLine);


        // These locals shadow the width and height fields; an UNSPECIFIED spec lets the root take
        // whatever size its content asks for.
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        rl_tuijian.measure(width, height);
        // Layout must follow measure; without both steps the detached view would have zero size
        // and nothing to draw.
        rl_tuijian.layout(0, 0, rl_tuijian.getMeasuredWidth(),
                rl_tuijian.getMeasuredHeight());
        ll_share_pengyouquan.buildDrawingCache();
        // The bitmap comes from the inner layout's drawing cache, so only that layout, not the
        // whole inflated root, is captured.
        Bitmap bmp = ll_share_pengyouquan.getDrawingCache();
        return bmp;
    }
    public void timeOut() {
        // 退出所有的activity，返回到登录界面
        ScreenManager.getScreenManager().popAllActivityExceptOne();
        Intent intent = new Intent();
        // After the other screens are cleared it opens RegisterLoginActivity and finishes this
        // screen as well.
        intent.setClass(BaseActivity.this, RegisterLoginActivity.class);
        startActivity(intent);
        finish();
    }

    public void showToastDialog(String content) {
        DownLoadDialog dialog = new DownLoadDialog(this);
        dialog.setTitleText(content);
        dialog.setCancelable(true);
        // Back press or cancel only closes the dialog; nothing else runs on cancel.
        dialog.setOnCancelListener(dialog1 -> dialog1.cancel());
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so Umeng can track each screen visit; subclasses
        // overriding either method must call super.
        MobclickAgent.onResume(BaseActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(BaseActivity.this);
    }

    public void getVersion() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            // versionCode is an int turned into text, e.g. 12 becomes "12", and is stored on the
            // application object for other code to read.
            String versionCode = info.versionCode + "";
            if (!TextUtils.isEmpty(versionCode)) {
                BaseApplication.getInstance().version = versionCode;
            }
            Log.e("version====", versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public String getVersionName() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            // String concatenation turns a null versionName into the text "null" instead of
            // throwing.
            String versionCode = info.versionName + "";
            return versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws.
        return "";
    }

    public void initProgressDialog(Context context, String msg) {
        if (flag) return;
        // Kept in the public field so the caller can dismiss it later; it cannot be closed by back
        // press or outside taps, so the caller must dismiss it.
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
