package com.jalroto.jalroto.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;

import com.igexin.sdk.PushManager;
import com.jalroto.jalroto.model.NewLogin;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quadaren.jalroto.OverAllsituationConstants;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import app.core.ActivityLifecycleTracker;
import app.core.AppState;
import app.lock.PrivateLockManager;

/**
 * The app's one Application. onCreate sets up what the newer code reads at start (MMKV, AppState,
 * the activity tracker and the private lock); it also holds the state the older code keeps app-wide.
 * The push SDK starts in init(), once the user has agreed to the privacy policy.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /** The signed-in user of the older code, null when nobody is signed in. */
    public NewLogin user_info;
    /** The version code, set by the older BaseActivity.getVersion and sent to the update check. */
    public String version;
    /** The older code's drafts, read at start from PreferenceWrapper "DREAM_LIST". */
    public ArrayList dreamList;
    public ClipboardManager clipboard;
    /** Set when the user's name changed, so the world and mine lists reload. */
    public boolean refeshFirst;
    public boolean refeshMine;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static BaseApplication getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OverAllsituationConstants.sAppContext = this;
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        MMKV.initialize(this);
        AppState.application = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        AppState.lockCallback = PrivateLockManager.Holder.instance.callbacks;
    }

    /** The SDK start deferred until the privacy policy is agreed to. */
    public void init() {
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, com.dream.push.PushService.class);
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
