/*
 * Raw list of EncoderEntry values, each pairing a data class with the FileEncoder registered for
 * it.
 */
package app.registry;

import options.FileEncoder;

import java.util.ArrayList;

public final class EncoderList {

    public final ArrayList entries = new ArrayList();

    public static final class EncoderEntry<T> {

        public final Class<T> dataClass;

        public final FileEncoder<T> encoder;

        public EncoderEntry(Class<T> dataClass, FileEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
