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
import java.util.Collections;

import app.core.ActivityLifecycleTracker;
import app.core.AppState;
import app.lock.PrivateLockManager;
import app.audiorecord.nav.AudioRecordRouter;
import app.blacklist.BlacklistLauncher;
import app.capture.CaptureLauncher;
import app.garvazo.BelmeTraNavigator;
import app.json.JsonAdapters;
import app.model.dream.FeedItem;
import app.home.HomeFrameRouter;
import app.home2.PushAliasHandler;
import app.listener.ComponentRegistry;
import app.lock.LockActivityLauncher;
import app.provider.ProviderFactory;
import app.nav.VipNavigator;
import app.log.ActivityUtils;
import app.module.ModuleProvider;
import app.nav.AccountNavigator;
import app.photo.PhotoPickLauncher;
import app.profile2.ProfileNavigator;
import app.publish.PublishNavigator;
import app.security.SecurityLauncher;
import setting.SettingLauncher;
import app.service.PageService;
import app.service.ServiceLocator;
import app.service.UserPageService;
import app.service.VipService;
import app.service.registry.ServiceEntry;
import app.share2.ShareActions;
import app.user.UserSessionManager;
import com.dream.message.typeadapter.MessageDeserializer;
import com.dream.splash.PrivacyCloseListener;
import com.dream.splash.SplashNavigator;
import draft.DraftActions;
import launcher.FragmentLauncher;
import navigation.DalsaNiaNavigator;
import service.ServiceProvider;
import ui.launcher.PainterLauncher;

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
        // Gson's extra adapters, read once when JsonAdapters.GsonHolder is first used: a notice
        // comes as a MessageItem or a CommentItem by its type.
        synchronized (JsonAdapters.typeAdapters) {
            JsonAdapters.typeAdapters.put(FeedItem.class, new MessageDeserializer());
        }
        AppState.application = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        AppState.lockCallback = PrivateLockManager.Holder.instance.callbacks;
        // The newer code's requests carry the signed-in user's token in a header.
        ActivityUtils.headerProvider = () -> {
            String token = UserSessionManager.instance.getUser().token;
            return token == null ? Collections.emptyMap() : Collections.singletonMap("token", token);
        };
        registerComponents();
        if (MMKV.defaultMMKV().decodeBool("privacy_agreed", false)) {
            init();
        }
        // The push alias follows the signed-in user: a login binds it, and so does a start with a saved user.
        PushAliasHandler aliasHandler = new PushAliasHandler(1);
        UserSessionManager.instance.userValue.source.add(aliasHandler);
        if (UserSessionManager.instance.getUser().uid != 0) {
            aliasHandler.handle(UserSessionManager.instance.getUser());
        }
    }

    /** Each implementation that the code fetches from ComponentRegistry or ServiceLocator by its key. */
    private void registerComponents() {
        ComponentRegistry.register(new SplashNavigator());
        ComponentRegistry.register(new PrivacyCloseListener());
        ComponentRegistry.register(new HomeFrameRouter());
        ComponentRegistry.register(new AccountNavigator());
        ComponentRegistry.register(new DalsaNiaNavigator());
        ComponentRegistry.register(new PublishNavigator());
        ComponentRegistry.register(new BelmeTraNavigator());
        ComponentRegistry.register(new PainterLauncher());
        ComponentRegistry.register(new AudioRecordRouter());
        ComponentRegistry.register(new CaptureLauncher());
        ComponentRegistry.register(new BlacklistLauncher());
        ComponentRegistry.register(new ShareActions());
        ComponentRegistry.register(new FragmentLauncher());
        ComponentRegistry.register(new DraftActions());
        ComponentRegistry.register(new api2.PhotoItemProviderImpl());
        ComponentRegistry.register(new ServiceProvider());
        ComponentRegistry.register(new ServiceEntry());
        ComponentRegistry.register(new ModuleProvider());
        ComponentRegistry.register(new LockActivityLauncher());
        ComponentRegistry.register(new SecurityLauncher());
        ComponentRegistry.register(new SettingLauncher());
        ComponentRegistry.register(new PhotoPickLauncher());
        ComponentRegistry.register(new ProfileNavigator());
        ComponentRegistry.register(new ProviderFactory());
        ComponentRegistry.register(new VipNavigator());
        ServiceLocator.register(VipService.class, new VipService());
        ServiceLocator.register(PageService.class, new PageService());
        ServiceLocator.register(UserPageService.class, new UserPageService());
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
