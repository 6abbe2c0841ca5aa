package options;

import java.io.File;

/**
 * An interface for writing data to some persistent data store (i.e. a local File cache).
 *
 * <p>If the data cannot be written for some reason, encode should return false.
 *
 * @param <T> The type of the data that will be written.
 */
public interface FileEncoder<T> {
    /**
     * Writes the given data to the given file and returns true if the write completed
     * successfully and should be committed.
     *
     * @param data    The data to write.
     * @param file    The file to write to.
     * @param options The set of options being used.
     */
    boolean encode(T data, File file, Options options);
}
