package com.jalroto.jalroto.util;

import java.util.regex.Pattern;

/**
 * Input checks for the account screens.
 */
public class RegexUtils {

    public static boolean isEmail(CharSequence input) {
        return input != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", input);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && Pattern.matches("^1\\d{10}$", input);
    }

    /** A password of 8 to 16 characters with both letters and digits. */
    public static boolean isPwd(CharSequence input) {
        return input != null && Pattern.matches("^(?=.*[A-Za-z])(?=.*\\d)\\S{8,16}$", input);
    }
}
