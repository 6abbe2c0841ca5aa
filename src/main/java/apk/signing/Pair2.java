/*
 * Holds two values compared by content. equals requires exactly the Pair2 class and null-safe
 * equality of both fields, and hashCode combines the same fields, so equal pairs hash equally. The
 * only constructor takes a ByteBuffer and a Long and casts them unchecked to A and B, which
 * matches the buffer-and-offset use in ApkSigningBlockReader.
 */
package apk.signing;

import java.nio.ByteBuffer;

public final class Pair2<A, B> {
    public final A first;
    public final B second;

    public Pair2(ByteBuffer first, Long second) {
        this.first = (A) first;
        this.second = (B) second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o) return false;
        if (Pair2.class != o.getClass()) return false;

        Pair2 other = (Pair2) o;

        if (null == first) {
            if (null != other.first) return false;
        } else if (!first.equals(other.first)) {
            return false;
        }

        if (null == second) {
            if (null != other.second) return false;
        } else if (!second.equals(other.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // With both fields null the result is 31 * 31 = 961.
        int result = prime + ((first == null) ? 0 : first.hashCode());
        return prime * result + ((second == null) ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "first = " + first + " , second = " + second;
    }
}
