package options;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * A keyed parameter with a default value.
 *
 * @param <T> The type of the accepted parameter.
 */
public final class Option<T> {
    /**
     * Adds nothing to the digest, so an option using this updater never changes the disk cache
     * key.
     */
    public static final Updater<Object> EMPTY_UPDATER =
            new Updater<Object>() {
                @Override
                public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    public final String key;
    public final T value;
    public final Updater<T> updater;
    /**
     * Filled lazily by Options.updateDiskCacheKey. Being volatile, a race only recomputes the same
     * bytes.
     */
    public volatile byte[] keyBytes;

    /**
     * A null or empty key throws IllegalArgumentException, because equality and hashing rely on
     * the key alone.
     */
    public Option(String key, T value, Updater<T> updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    public static Option of(Object defaultValue, String key) {
        return new Option<>(key, defaultValue, EMPTY_UPDATER);
    }

    /**
     * Only the key is compared. Two options with the same key but different defaults or updaters
     * are equal and share one slot in Options.values.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    /**
     * An interface for adding the value of an {@link Option} to a digest.
     *
     * @param <T> The type of the data.
     */
    public interface Updater<T> {
        /**
         * Called when an {@link Option} is used with a key and data.
         *
         * @param keyBytes      The bytes of the {@link Option}'s key.
         * @param value         The {@link Option} value.
         * @param messageDigest The digest calculator to update with any data that should be part of the
         *                      {@link Key}.
         */
        void update(
                byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
