/*
 * Static table that maps a dialing-code key such as "+44" to a compiled, anchored pattern for the
 * digits that follow it.
 */
package app.core;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class PhoneNumberPatterns {
    public static final HashMap patternsByCountryCode;

    static {
        HashMap hashMap = new HashMap();
        patternsByCountryCode = hashMap;
        // Anchors make the whole string fit: under "+1", "0123456789" matches but eleven digits do
        // not. Keys without an entry return null.
        hashMap.put("+86", Pattern.compile("^1[3-9]\\d{9}$"));
        hashMap.put("+1", Pattern.compile("^\\d{10}$"));
        hashMap.put("+44", Pattern.compile("^7\\d{9}$"));
        hashMap.put("+81", Pattern.compile("^(0\\d{9,10}|\\d{9,10})$"));
        hashMap.put("+82", Pattern.compile("^1\\d{9}$"));
        hashMap.put("+49", Pattern.compile("^1\\d{7,9}$"));
        hashMap.put("+91", Pattern.compile("^\\d{10}$"));
    }
}
