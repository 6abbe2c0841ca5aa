package app.log;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import app.core.PhoneNumberPatterns;
import com.jalroto.jalroto.R;
import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Pattern;

/**
 * Checks of what the user types into the account forms, clamping, and logging. As a Consumer it
 * takes a server answer that needs nothing done with it.
 */
public final class ActivityUtils implements Consumer<Object> {
    private static final String TAG = "ActivityUtils";
    /** 8 to 16 characters with at least one letter and one digit. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d).{8,16}$");

    /** The attributes of the profile edit rows, in the order ItemView0 reads them. */
    public static final int[] ITEM_VIEW_ATTRS = R.styleable.ItemView;

    /** Headers added to every API request; none while it is null. */
    public static Supplier<Map<String, String>> headerProvider;

    @Override
    public void accept(Object result) {
    }

    /** A number that the pattern of its country code accepts; any digits for other codes. */
    public static boolean isPhoneValid(String countryCode, String phone) {
        if (TextUtils.isEmpty(phone) || !TextUtils.isDigitsOnly(phone)) {
            return false;
        }
        Pattern pattern = (Pattern) PhoneNumberPatterns.patternsByCountryCode.get(countryCode);
        return pattern == null || pattern.matcher(phone).matches();
    }

    public static boolean isValidPhone(String countryCode, String phone) {
        return isPhoneValid(countryCode, phone);
    }

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidEmail(String email) {
        return isEmailValid(email);
    }

    public static boolean isPasswordValid(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isValidPassword(String password) {
        return isPasswordValid(password);
    }

    public static boolean isVerifyCodeValid(String code) {
        return !TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clampFloat(float value, float min, float max) {
        return clamp(value, min, max);
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static void log(String tag, String message) {
        Log.i(TextUtils.isEmpty(tag) ? TAG : tag, message);
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }

    /** Text scale of the font size setting (MMKV "font_size": 1 large, anything else normal). */
    public static void applySettings(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = MMKV.defaultMMKV().decodeInt("font_size", 0) == 1 ? 1.2f : 1.0f;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** Applies a changed setting to an open screen by rebuilding it. */
    public static void refresh(Activity activity) {
        applySettings(activity);
        activity.recreate();
    }

    /** Applies the settings to a screen as it comes up (the fragments' form of applySettings). */
    public static void updateActivity(Activity activity) {
        applySettings(activity);
    }
}
