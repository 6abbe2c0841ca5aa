/*
 * Reads pieces of an X.500 name in RFC 2253 string form from a shared char array. pos is the
 * cursor shared by all read methods. readKeyword takes an attribute type up to its '=', records
 * its bounds in beg and end, and leaves pos on the value. readEscapedChar decodes one backslash
 * escape, including UTF-8 sequences written as hex pairs, and uses readHexByte for each pair.
 */
package app.security.ssl;

import javax.security.auth.x500.X500Principal;

public final class DistinguishedNameParser {
    /**
     * The RFC 2253 form of the principal; it is also quoted in every error message.
     */
    public final String name;

    public final int length;

    /**
     * Cursor into chars, advanced by the read methods.
     */
    public int pos;

    /**
     * Start of the last keyword read.
     */
    public int beg;

    /**
     * Exclusive end of the last keyword, before any spaces.
     */
    public int end;

    public int cur;

    /**
     * The characters the read methods scan. It must be set before any of them is called.
     */
    public char[] chars;

    public DistinguishedNameParser(X500Principal principal) {
        name = principal.getName("RFC2253");
        length = name.length();
    }

    /**
     * Parses the two hex digits at start and start + 1, in either case, into a value from 0 to
     * 255.
     */
    public final int readHexByte(int start) {
        // Both digits must lie inside the name; for example, length 5 with start 4 throws.
        if (start + 1 >= length) {
            throw new IllegalStateException("Malformed DN: " + name);
        }
        int result;
        char b1 = chars[start];
        char b2 = chars[start + 1];
        if (b1 >= '0' && b1 <= '9') {
            result = b1 - '0';
        } else if (b1 >= 'a' && b1 <= 'f') {
            // 'W' is 'a' minus 10 and '7' is 'A' minus 10, so 'c' - 'W' = 99 - 87 = 12.
            result = b1 - 'W';
        } else if (b1 >= 'A' && b1 <= 'F') {
            result = b1 - '7';
        } else {
            throw new IllegalStateException("Malformed DN: " + name);
        }
        // For "4f": 4 << 4 = 64, then 64 + 15 = 79.
        result <<= 4;
        if (b2 >= '0' && b2 <= '9') {
            result += b2 - '0';
        } else if (b2 >= 'a' && b2 <= 'f') {
            result += b2 - 'W';
        } else if (b2 >= 'A' && b2 <= 'F') {
            result += b2 - '7';
        } else {
            throw new IllegalStateException("Malformed DN: " + name);
        }
        return result;
    }

    /**
     * Called with pos on a backslash. It returns the escaped character and leaves pos on the last
     * character it consumed.
     */
    public final char readEscapedChar() {
        pos++;
        if (pos == length) {
            throw new IllegalStateException("Unexpected end of DN: " + name);
        }
        char result = '?';
        switch (chars[pos]) {
            case ' ':
            case '%':
            case '\\':
            case '_':
            case '"':
            case '#':
            case '*':
            case '+':
            case ',':
            case ';':
            case '<':
            case '=':
            case '>':
                // A special character after the backslash stands for itself.
                result = chars[pos];
                break;
            default:
                int x = readHexByte(pos);
                pos++;
                // A hex byte below 0x80 is a single ASCII character. Bytes from 0x80 to 0xBF and
                // from 0xF8 to 0xFF match no branch and yield '?'.
                if (x < 0x80) {
                    result = (char) x;
                } else if (x >= 0xc0 && x <= 0xf7) {
                    int count;
                    if (x <= 0xdf) {
                        count = 1;
                        x &= 0x1F;
                    } else if (x <= 0xef) {
                        count = 2;
                        x &= 0x0F;
                    } else {
                        count = 3;
                        x &= 0x07;
                    }
                    for (int i = 0; i < count; i++) {
                        pos++;
                        // Each continuation must be another backslash-escaped hex pair. Otherwise
                        // '?' is returned, with pos left where the mismatch was found.
                        if (pos == length || chars[pos] != '\\') {
                            return '?';
                        }
                        pos++;
                        int xx = readHexByte(pos);
                        pos++;
                        if ((xx & 0xC0) != 0x80) { // not 10yyyyyy
                            return '?';
                        }
                        // For \C3\A9: x = 0xC3 & 0x1F = 3, then (3 << 6) + (0xA9 & 0x3F) = 192 +
                        // 41 = 233.
                        x <<= 6;
                        x += xx & 0x3F;
                    }
                    result = (char) x;
                }
                break;
        }
        return result;
    }

    /**
     * Reads an attribute type starting at pos, skips the '=' and the spaces around it, and returns
     * the type. It returns null when only spaces remain.
     */
    public final String readKeyword() {
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos == length) {
            return null;
        }
        beg = pos;
        // The first character is taken into the keyword without checks.
        pos++;
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
        }
        // A keyword that runs to the end of the name without '=' is malformed.
        if (pos >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + name);
        }
        end = pos;
        if (chars[pos] == ' ') {
            while (pos < length && chars[pos] != '=' && chars[pos] == ' ') {
                pos++;
            }
            if (chars[pos] != '=' || pos == length) {
                throw new IllegalStateException("Unexpected end of DN: " + name);
            }
        }
        // Steps past '=' and then past any spaces, leaving pos on the first value character.
        pos++;
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        // Strips an "OID." prefix from the keyword
        if (end - beg > 4 && chars[beg + 3] == '.' && (chars[beg] == 'O' || chars[beg] == 'o') &&
                (chars[beg + 1] == 'I' || chars[beg + 1] == 'i') &&
                (chars[beg + 2] == 'D' || chars[beg + 2] == 'd')) {
            beg += 4;
        }
        return new String(chars, beg, end - beg);
    }
}
