/*
 * RC4 over a byte array: a key schedule permutes a fresh 256-entry state with the key string, then
 * each byte is XORed with the next keystream byte. Each call starts from a new state, so a second
 * pass restores the input.
 */
package app.crypto;

public final class Rc4Util {

    /**
     * Applies RC4 to {@code data} in place and returns it. Returns null when the key
     * has fewer than 256 characters, because the key schedule reads 256 of them.
     */
    public static byte[] rc4Crypt(byte[] data) {
        Rc4State rc4State = new Rc4State();
        int[] s = rc4State.state;
        int i = 0;
        int j = 0;
        String keyString = "RC4_KEY_PLACEHOLDER";
        for (int k = 0; k < 256; k++) {
            s[k] = k;
        }
        rc4State.outIndex = 0;
        rc4State.keyIndex = 0;
        int n = 0;
        while (n < 256) {
            try {
                char charAt = keyString.charAt(i);
                j += charAt + s[n];
                j %= 256;
                int tmp = s[n];
                s[n] = s[j];
                s[j] = tmp;
                // The key index wraps at 256, not at the key's length.
                i = (i + 1) % 256;
                n++;
            } catch (Exception e) {
                // Any failure while reading the key abandons the schedule and leaves data
                // untouched.
                rc4State = null;
                break;
            }
        }
        if (rc4State != null) {
            int x = rc4State.outIndex;
            int y = rc4State.keyIndex;
            int[] state = rc4State.state;
            for (int pos = 0; pos < data.length; pos++) {
                // x steps by one, y adds S[x], the two entries swap, and S[(S[x]+S[y]) % 256] is
                // XORed in; for example 200 + 100 = 300 selects S[44].
                int nextX = (x + 1) % 256;
                int sx = state[nextX];
                y = (y + sx) % 256;
                state[nextX] = state[y];
                state[y] = sx;
                int sum = state[nextX] + sx;
                data[pos] = (byte) (state[sum % 256] ^ data[pos]);
                x = nextX;
            }
            rc4State.outIndex = x;
            rc4State.keyIndex = y;
            return data;
        }
        return null;
    }

    public static final class Rc4State {
        public int[] state = new int[256];
        public int outIndex;
        public int keyIndex;
        public Rc4State() {
        }
    }
}
