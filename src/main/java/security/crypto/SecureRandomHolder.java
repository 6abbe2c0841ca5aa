/*
 * Holds one shared SecureRandom in a volatile static field.
 */
package security.crypto;

import java.security.SecureRandom;

public final class SecureRandomHolder {

    public static volatile SecureRandom instance;

    static {
        "0123456789ABCDEF".toCharArray();
    }

}
