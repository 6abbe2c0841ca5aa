/*
 * Option set for image loading that stores values keyed by Option, and compares and hashes by that
 * map. When a disk cache key is built, each option's key bytes and value go to its updater.
 * getOption returns the stored value or, when none is stored, the option's default.
 */
package options;

import java.security.MessageDigest;

/**
 * A model whose equals / hashCode / updateDiskCacheKey methods consider all values.
 */
public final class Options implements Key {
    public final com.bumptech.glide.util.CachedHashCodeArrayMap<Option<?>, Object> values = new com.bumptech.glide.util.CachedHashCodeArrayMap<>();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Options that use EMPTY_UPDATER add nothing to the digest, so only options with a real
        // updater change the cache key.
        for (int i = 0; i < values.size(); i++) {
            Option<Object> option = (Option<Object>) values.keyAt(i);
            Object value = values.valueAt(i);
            Option.Updater<Object> updater = option.updater;
            // The key bytes are computed once and cached on the option.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    public <T> T getOption(Option<T> option) {
        // containsKey is checked first, so a stored null is returned as null rather than as the
        // default.
        return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
