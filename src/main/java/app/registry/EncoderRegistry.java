/*
 * Registry of ResourceEncoder entries keyed by data class and searched in insertion order under
 * the registry's lock.
 */
package app.registry;

import options.ResourceEncoder;

import java.util.ArrayList;

public final class EncoderRegistry {

    public final ArrayList entries = new ArrayList();

    public final synchronized <Z> ResourceEncoder<Z> getEncoder(Class<Z> dataClass) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            RegistryEntry entry = (RegistryEntry) this.entries.get(i);
            // The first match wins, and a subclass matches its supertype's entry. With entries for
            // Object and then Bitmap, a Bitmap lookup returns Object's encoder; when nothing
            // matches, the result is null.
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                return entry.encoder;
            }
        }
        return null;
    }

    public static final class RegistryEntry<T> {

        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public RegistryEntry(Class<T> dataClass, ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
