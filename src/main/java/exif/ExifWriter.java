package exif;

import android.util.Pair;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The EXIF state of one image file, for callers that encode tag values themselves (see
 * com.dream.capture.widget.CameraSurface). Reading and writing the file is handed on to androidx
 * ExifInterface: {@link #attributes} holds, per tag group, only the values set through this object,
 * and a save passes them to ExifInterface, which keeps every other tag and the thumbnail of the file.
 * Data formats are the EXIF numbers: 1 BYTE, 2 ASCII, 3 USHORT, 4 ULONG, 5 URATIONAL, 7 UNDEFINED,
 * 9 SLONG, 10 SRATIONAL, 12 DOUBLE. Mime types: 4 JPEG, 13 PNG, 14 WebP, 0 any other.
 */
public final class ExifWriter {
    public static final boolean DEBUG = false;
    public static final Charset ASCII = Charset.forName("US-ASCII");
    public static final String[] FORMAT_NAMES = {"", "BYTE", "STRING", "USHORT", "ULONG", "URATIONAL",
            "SBYTE", "UNDEFINED", "SSHORT", "SLONG", "SRATIONAL", "SINGLE", "DOUBLE", "IFD"};
    public static final int[] BYTES_PER_FORMAT = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8, 4};
    /** Tags whose value may be given as a decimal where a rational is stored. */
    public static final Set<String> RATIONAL_COMPAT_TAGS = new HashSet<>(Arrays.asList(
            "FNumber", "DigitalZoomRatio", "ExposureTime", "SubjectDistance", "GPSTimeStamp"));
    private static final TagInfo ORIENTATION = new TagInfo("Orientation", 0x0112, 3, -1);
    /**
     * The tags writable through this class in each group: 0 primary image, 1 EXIF, 2 GPS,
     * 3 interoperability, 4 thumbnail, 5 preview, 6-8 Olympus maker notes, 9 Pentax.
     */
    public static final TagInfo[][] IFD_TAG_GROUPS = {{ORIENTATION}, {}, {}, {}, {ORIENTATION},
            {}, {}, {}, {}, {}};
    public static final HashMap<String, TagInfo>[] TAG_MAPS_FOR_WRITING = newMaps();

    public final String filename;
    /** Always null here: this writer is opened on a path. */
    public final FileDescriptor seekableFd = null;
    public final int mimeType;
    /** The order values are encoded in; ExifInterface writes them in the file's own order. */
    public final ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
    public final boolean hasThumbnail;
    /** 6 for a JPEG thumbnail, 1 for an uncompressed one, 0 without a thumbnail. */
    public final int thumbnailCompression;
    /** ExifInterface checks strip thumbnails itself when saving. */
    public final boolean hasThumbnailStrips = false;
    public final boolean thumbnailStripsConsecutive = true;
    public byte[] thumbnailBytes;
    public final HashMap<String, TagValue>[] attributes = newValueMaps();
    private final ExifInterface source;

    public ExifWriter(String filename) throws IOException {
        this.filename = filename;
        this.mimeType = readMimeType(filename);
        this.source = new ExifInterface(filename);
        this.hasThumbnail = source.hasThumbnail();
        this.thumbnailCompression = !hasThumbnail ? 0 : source.isThumbnailCompressed() ? 6 : 1;
    }

    public byte[] readThumbnailBytes() {
        return source.getThumbnailBytes();
    }

    public void saveJpeg(InputStream in, OutputStream out) throws IOException {
        save(in, out);
    }

    public void savePng(InputStream in, OutputStream out) throws IOException {
        save(in, out);
    }

    public void saveWebp(InputStream in, OutputStream out) throws IOException {
        save(in, out);
    }

    /** Writes the image read from in to out, with the values of {@link #attributes} set. */
    private void save(InputStream in, OutputStream out) throws IOException {
        final File temp = File.createTempFile("exif", "tmp");
        try {
            final FileOutputStream tempOut = new FileOutputStream(temp);
            try {
                ExifIo.copy(in, tempOut);
            } finally {
                ExifIo.closeQuietly(tempOut);
            }
            final ExifInterface target = new ExifInterface(temp.getAbsolutePath());
            for (final HashMap<String, TagValue> group : attributes) {
                for (final Map.Entry<String, TagValue> entry : group.entrySet()) {
                    target.setAttribute(entry.getKey(), entry.getValue().getStringValue(byteOrder));
                }
            }
            target.saveAttributes();
            final FileInputStream tempIn = new FileInputStream(temp);
            try {
                ExifIo.copy(tempIn, out);
            } finally {
                ExifIo.closeQuietly(tempIn);
            }
        } finally {
            temp.delete();
        }
    }

    private static int readMimeType(String filename) throws IOException {
        final byte[] head = new byte[12];
        final FileInputStream in = new FileInputStream(filename);
        try {
            int read = 0;
            int n;
            while (read < head.length && (n = in.read(head, read, head.length - read)) != -1) {
                read += n;
            }
        } finally {
            ExifIo.closeQuietly(in);
        }
        if ((head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8 && (head[2] & 0xff) == 0xff) {
            return 4;
        }
        if ((head[0] & 0xff) == 0x89 && new String(head, 1, 7, ASCII).equals("PNG\r\n\u001a\n")) {
            return 13;
        }
        if (new String(head, 0, 4, ASCII).equals("RIFF") && new String(head, 8, 4, ASCII).equals("WEBP")) {
            return 14;
        }
        return 0;
    }

    /**
     * The formats a string value fits, the likelier first; second is -1 when only one fits. A list
     * ("1,2") fits the formats all its parts share, else ASCII.
     */
    public static Pair<Integer, Integer> guessDataFormat(String value) {
        if (value.contains(",")) {
            final String[] parts = value.split(",", -1);
            Pair<Integer, Integer> shared = guessDataFormat(parts[0]);
            if (shared.first == 2) {
                return shared;
            }
            for (int index = 1; index < parts.length; index++) {
                final Pair<Integer, Integer> guess = guessDataFormat(parts[index]);
                final boolean first = guess.first.equals(shared.first) || guess.second.equals(shared.first);
                final boolean second = shared.second != -1
                        && (guess.first.equals(shared.second) || guess.second.equals(shared.second));
                if (!first && !second) {
                    return new Pair<>(2, -1);
                }
                if (!first) {
                    shared = new Pair<>(shared.second, -1);
                } else if (!second) {
                    shared = new Pair<>(shared.first, -1);
                }
            }
            return shared;
        }
        if (value.contains("/")) {
            final String[] halves = value.split("/", -1);
            if (halves.length == 2) {
                try {
                    final long numerator = (long) Double.parseDouble(halves[0]);
                    final long denominator = (long) Double.parseDouble(halves[1]);
                    if (numerator < 0 || denominator < 0) {
                        return new Pair<>(10, -1);
                    }
                    if (numerator > Integer.MAX_VALUE || denominator > Integer.MAX_VALUE) {
                        return new Pair<>(5, -1);
                    }
                    return new Pair<>(10, 5);
                } catch (NumberFormatException ignored) {
                    // Not numbers: ASCII below.
                }
            }
            return new Pair<>(2, -1);
        }
        try {
            final long number = Long.parseLong(value);
            if (number >= 0 && number <= 65535) {
                return new Pair<>(3, 4);
            }
            return number < 0 ? new Pair<>(9, -1) : new Pair<>(4, -1);
        } catch (NumberFormatException ignored) {
            // Not an integer: try a decimal.
        }
        try {
            Double.parseDouble(value);
            return new Pair<>(12, -1);
        } catch (NumberFormatException ignored) {
            return new Pair<>(2, -1);
        }
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, TagInfo>[] newMaps() {
        final HashMap<String, TagInfo>[] maps = new HashMap[IFD_TAG_GROUPS.length];
        for (int group = 0; group < maps.length; group++) {
            maps[group] = new HashMap<>();
            for (final TagInfo tag : IFD_TAG_GROUPS[group]) {
                maps[group].put(tag.name, tag);
            }
        }
        return maps;
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, TagValue>[] newValueMaps() {
        final HashMap<String, TagValue>[] maps = new HashMap[IFD_TAG_GROUPS.length];
        for (int group = 0; group < maps.length; group++) {
            maps[group] = new HashMap<>();
        }
        return maps;
    }

    /** One tag: its name, number and the data formats it may be stored in (-1: none). */
    public static final class TagInfo {
        public final String name;
        public final int number;
        public final int primaryFormat;
        public final int secondaryFormat;

        public TagInfo(String name, int number, int primaryFormat, int secondaryFormat) {
            this.name = name;
            this.number = number;
            this.primaryFormat = primaryFormat;
            this.secondaryFormat = secondaryFormat;
        }
    }

    /** A numerator over a denominator, written "n/d". */
    public static final class Fraction {
        public final long numerator;
        public final long denominator;

        public Fraction(long numerator, long denominator) {
            this.numerator = numerator;
            this.denominator = denominator;
        }

        @Override
        public String toString() {
            return numerator + "/" + denominator;
        }
    }

    /** A tag's value encoded as count items of one data format. */
    public static final class TagValue {
        public final int format;
        public final byte[] bytes;
        public final int count;

        public TagValue(int format, byte[] bytes, int count) {
            this.format = format;
            this.bytes = bytes;
            this.count = count;
        }

        /** ASCII, ending in a NUL byte. */
        public static TagValue fromString(String value) {
            final byte[] bytes = (value + '\0').getBytes(ASCII);
            return new TagValue(2, bytes, bytes.length);
        }

        public static TagValue fromUShorts(int[] values, ByteOrder order) {
            final ByteBuffer buffer = ByteBuffer.wrap(new byte[BYTES_PER_FORMAT[3] * values.length]).order(order);
            for (final int value : values) {
                buffer.putShort((short) value);
            }
            return new TagValue(3, buffer.array(), values.length);
        }

        public static TagValue fromULongs(long[] values, ByteOrder order) {
            final ByteBuffer buffer = ByteBuffer.wrap(new byte[BYTES_PER_FORMAT[4] * values.length]).order(order);
            for (final long value : values) {
                buffer.putInt((int) value);
            }
            return new TagValue(4, buffer.array(), values.length);
        }

        public static TagValue fromURationals(Fraction[] values, ByteOrder order) {
            final ByteBuffer buffer = ByteBuffer.wrap(new byte[BYTES_PER_FORMAT[5] * values.length]).order(order);
            for (final Fraction value : values) {
                buffer.putInt((int) value.numerator);
                buffer.putInt((int) value.denominator);
            }
            return new TagValue(5, buffer.array(), values.length);
        }

        /** The value in the form ExifInterface.setAttribute takes: numbers joined by ",". */
        public String getStringValue(ByteOrder order) {
            if (format == 2 || format == 7 || (format == 1 && !(count == 1 && (bytes[0] == 0 || bytes[0] == 1)))) {
                int end = bytes.length;
                while (end > 0 && bytes[end - 1] == 0) {
                    end--;
                }
                return new String(bytes, 0, end, ASCII);
            }
            final ByteBuffer buffer = ByteBuffer.wrap(bytes).order(order);
            final StringBuilder builder = new StringBuilder();
            for (int index = 0; index < count; index++) {
                if (index > 0) {
                    builder.append(',');
                }
                switch (format) {
                    case 1:
                        builder.append(buffer.get() & 0xff);
                        break;
                    case 3:
                        builder.append(buffer.getShort() & 0xffff);
                        break;
                    case 4:
                        builder.append(buffer.getInt() & 0xffffffffL);
                        break;
                    case 5:
                        builder.append(buffer.getInt() & 0xffffffffL).append('/').append(buffer.getInt() & 0xffffffffL);
                        break;
                    case 9:
                        builder.append(buffer.getInt());
                        break;
                    case 10:
                        builder.append(buffer.getInt()).append('/').append(buffer.getInt());
                        break;
                    default:
                        builder.append(buffer.getDouble());
                        break;
                }
            }
            return builder.toString();
        }
    }
}
