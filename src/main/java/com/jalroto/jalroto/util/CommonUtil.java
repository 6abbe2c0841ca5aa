package com.jalroto.jalroto.util;

import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.model.NewLogin;

/**
 * Sign-in bookkeeping and input checks of the older screens.
 */
public class CommonUtil {

    /** Makes the user the signed-in one and saves it (PreferenceWrapper "userinfo" and "token"). */
    public static void login(NewLogin info) {
        BaseApplication.getInstance().user_info = info;
        PreferenceWrapper.setObjectValue("userinfo", info);
        PreferenceWrapper.put("token", info.getToken());
        PreferenceWrapper.commit();
    }

    /** True when the text holds an emoji (a surrogate pair or a symbol from the emoji blocks). */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)) {
                return true;
            }
        }
        return false;
    }
}
