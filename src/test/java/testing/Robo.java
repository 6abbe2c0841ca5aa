package testing;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.json.JsonAdapters;
import app.user.UserInfo;
import app.user.UserSessionManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** What the tests share: the stand-in server, waiting for the app's background calls, finding views. */
public final class Robo {
    /** The activities a test opened; its @After ends them with closeAll. */
    public static final List<ActivityController<?>> opened = new ArrayList<>();

    private Robo() {
    }

    /** Starts the activity as the system does (created, started, resumed); closeAll ends it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Ends the activities the test opened. Home's presenters register on app-wide state, and a started
     * activity keeps the app in the foreground, so each test closes what it opens.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    /** Home's tab fragment by its tag (the tab's name, such as "main" or "me"). */
    public static Fragment tab(com.dream.homeframe.HomeFrameActivity home, String name) {
        return home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag(name);
    }

    /** Writes a picture of one colour as a camera or the gallery leaves it (a JPEG file). */
    public static File jpeg(File file, int width, int height, int color) throws java.io.IOException {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** True when every list in the fragments has its first page (a comment sent earlier would be replaced by it). */
    public static boolean listsLoaded(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof app.dalsania.list.RecyclerListFragment) {
                io.reactivex.rxjava3.disposables.Disposable load = ((app.dalsania.list.RecyclerListFragment<?, ?, ?, ?>) f).loadDisposable;
                if (load == null || !load.isDisposed()) {
                    return false;
                }
            }
            if (f.isAdded() && !listsLoaded(f.getChildFragmentManager().getFragments())) {
                return false;
            }
        }
        return true;
    }

    /** Starts the stand-in server (once per test JVM) and points the app at it. */
    public static String server() throws Exception {
        String base = server.DreamServer.start();
        System.setProperty("api.base.url", base);
        return base;
    }

    /** Runs the main looper until the condition holds; the app's server calls run on other threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Sends one command to the stand-in server as the app does (POST /v32) and returns its data. */
    public static JsonObject call(String token, String code, JsonObject body) throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty("code", code);
        request.add("body", body);
        Request.Builder builder = new Request.Builder().url(server() + "v32")
                .post(RequestBody.create(request.toString(), MediaType.get("application/json")));
        if (token != null) {
            builder.header("token", token);
        }
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (answer.get("code").getAsInt() != 0) {
                fail(code + ": " + answer);
            }
            return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : answer;
        }
    }

    /** Signs a new user in on the stand-in server by a code sent to the account, and saves it as the app does. */
    public static UserInfo signIn(String account) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("send_to", account);
        call(null, "10005", body);
        body = new JsonObject();
        body.addProperty("account", account);
        body.addProperty("vcode", server.DreamServer.issuedCode(account));
        UserInfo user = JsonAdapters.GsonHolder.gson.fromJson(call(null, "10002", body), UserInfo.class);
        UserSessionManager.saveUserInfo(user);
        return user;
    }

    /** Publishes a public dream with this text as the app does (20001) and gives its id. */
    public static int publish(UserInfo user, String content) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("content", content);
        body.addProperty("publish", 1);
        return call(user.token, "20001", body).get("dream_id").getAsInt();
    }

    /** The user comments on a dream (30001) as the app does; returns the comment's id. */
    public static int comment(UserInfo user, int dreamId, String content) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("dreamId", dreamId);
        body.addProperty("content", content);
        return call(user.token, "30001", body).get("id").getAsInt();
    }

    /** Signs a new user in for the older screens (com.jalroto.jalroto.*) and saves it as their login does. */
    public static UserInfo signInOld(String account) throws Exception {
        UserInfo user = signIn(account);
        com.jalroto.jalroto.model.NewLogin login = new com.jalroto.jalroto.model.NewLogin();
        login.setUid(user.uid);
        login.setToken(user.token);
        login.setEmail(user.email);
        com.jalroto.jalroto.util.CommonUtil.login(login);
        return user;
    }

    /** The first shown view whose text is the given one, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
