package com.tencent.vasdolly.common.apk;

/**
 * Stand-in for VasDolly's SignatureNotFoundException (not served here), which the app's APK
 * signing block reader throws.
 */
public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
