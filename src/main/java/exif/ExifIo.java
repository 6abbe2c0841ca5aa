package exif;

import android.system.ErrnoException;
import android.system.Os;

import app.core.DpUtils;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream and file-descriptor helpers for rewriting an image file's EXIF data in place. */
public final class ExifIo {
    private ExifIo() {}

    /** Copies the whole input into the output; neither is closed. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        DpUtils.copy(in, out);
    }

    /** Closes the stream if there is one, ignoring an IOException. */
    public static void closeQuietly(Closeable closeable) {
        DpUtils.closeQuietly(closeable);
    }

    public static final class FileDescriptors {
        private FileDescriptors() {}

        /** Moves the descriptor's offset; whence is one of OsConstants.SEEK_SET/SEEK_CUR/SEEK_END. */
        public static long seek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
            return Os.lseek(fd, offset, whence);
        }
    }
}
