/*
 * Locates the APK Signing Block in a file and splits a block buffer into its ID-value pairs.
 * findSigningBlock opens the file read-only and searches for the ZIP End of Central Directory
 * record. It rejects ZIP64 archives and passes the central directory offset to SigningBlockUtils,
 * returning the block buffer that comes back. findIdValuePairs takes such a little-endian buffer,
 * drops its 8-byte leading size field and 24-byte footer, and walks the remaining length-prefixed
 * entries into a map keyed by ID. Both methods report malformed or absent data with
 * SignatureNotFoundException.
 */
package apk.signing;

import apk.util.ApkUtils;
import apk.util.SigningBlockUtils;

import com.tencent.vasdolly.common.apk.SignatureNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;

/**
 * Reads the APK Signing Block of an APK file and its ID-value pairs.
 */
public final class ApkSigningBlockReader {
    /**
     * Each entry is an 8-byte little-endian length, then a 4-byte ID, then length minus 4 value
     * bytes. For example, a length of 12 yields an ID and an 8-byte value, and the next entry
     * starts 8 + 12 = 20 bytes later. Values are ByteBuffer slices that share the input's content
     * rather than copies. The method throws if any length is below 4, above Integer.MAX_VALUE or
     * past the remaining bytes, or if no entry exists.
     */
    public static LinkedHashMap findIdValuePairs(ByteBuffer buffer) throws SignatureNotFoundException {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        // The pairs region ends 24 bytes before capacity, so any buffer with capacity below 32
        // leaves no room after the 8-byte header and is rejected.
        int end = buffer.capacity() - 24;
        if (end < 8) throw new IllegalArgumentException("end < start: " + end + " < 8");
        int capacity = buffer.capacity();
        if (end > buffer.capacity()) throw new IllegalArgumentException("end > capacity: " + end + " > " + capacity);
        int limit = buffer.limit();
        int position = buffer.position();
        ByteBuffer pairs;
        // skip the 8-byte size header and the 24-byte footer of the block
        try {
            // With capacity 100 the slice covers bytes 8 to 76, giving 100 - 24 - 8 = 68 bytes of
            // pairs.
            buffer.position(0);
            buffer.limit(end);
            buffer.position(8);
            pairs = buffer.slice();
            pairs.order(buffer.order());
        } finally {
            // Restores the caller's position and limit so the input buffer is left as it was,
            // whether or not slicing threw.
            buffer.position(0);
            buffer.limit(limit);
            buffer.position(position);
        }
        // LinkedHashMap keeps IDs in the order they appear in the block; a repeated ID replaces
        // the earlier value but keeps its first place in that order.
        LinkedHashMap<Integer, ByteBuffer> linkedHashMap = new LinkedHashMap<>();
        int entryCount = 0;
        while (pairs.hasRemaining()) {
            entryCount++;
            if (pairs.remaining() < 8) throw new SignatureNotFoundException("Insufficient data to read size of APK Signing Block entry #" + entryCount);
            long l = pairs.getLong();
            // A length under 4 cannot hold the ID, and one above Integer.MAX_VALUE cannot be used
            // as an int position.
            if (l >= 4L) {
                if (l > 2147483647L) throw new SignatureNotFoundException("APK Signing Block entry #" + entryCount + " size out of range: " + l);
                int entryLength = (int) l;
                // Computed before the ID is read so the loop can jump to the next entry by the
                // declared length alone.
                int nextEntryPosition = pairs.position() + entryLength;
                if (entryLength > pairs.remaining()) {
                    throw new SignatureNotFoundException("APK Signing Block entry #" + entryCount + " size out of range: " + entryLength + ", available: " + pairs.remaining());
                } else {
                    Integer integer = pairs.getInt();
                    int valueSize = entryLength - 4;
                    if (valueSize < 0) throw new IllegalArgumentException("size: " + valueSize);
                    int pairsLimit = pairs.limit();
                    int valueStart = pairs.position();
                    int valueEnd = valueSize + valueStart;
                    // valueEnd < valueStart catches int overflow of the sum.
                    if (valueEnd < valueStart || valueEnd > pairsLimit) throw new BufferUnderflowException();
                    // The limit is narrowed only to cut the value slice, then restored in finally
                    // so later entries stay readable.
                    pairs.limit(valueEnd);
                    ByteBuffer value;
                    try {
                        value = pairs.slice();
                        value.order(pairs.order());
                        pairs.position(valueEnd);
                    } finally {
                        pairs.limit(pairsLimit);
                    }
                    linkedHashMap.put(integer, value);
                    pairs.position(nextEntryPosition);
                }
            } else {
                throw new SignatureNotFoundException("APK Signing Block entry #" + entryCount + " size out of range: " + l);
            }
        }
        // A pairs region that is empty from the start still counts as no signature.
        if (linkedHashMap.isEmpty()) {
            throw new SignatureNotFoundException("not have Id-Value Pair in APK Signing Block entry #" + entryCount);
        } else {
            return linkedHashMap;
        }
    }

    /**
     * find ApkSignatureBlock
     */
    public static ByteBuffer findSigningBlock(File file) throws SignatureNotFoundException, IOException {
        // A missing path or a directory yields null rather than an exception, so callers must
        // check for null.
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        try {
            Pair2 eocd = null;
            // 22 bytes is the smallest possible End of Central Directory record. The search is
            // tried with 0 first and with 65535 only if that finds nothing.
            if (randomAccessFile.length() >= 22L) {
                eocd = ApkUtils.findEndOfCentralDirectory(randomAccessFile, 0);
                if (null == eocd) eocd = ApkUtils.findEndOfCentralDirectory(randomAccessFile, 65535);
            }
            if (null != eocd) {
                ByteBuffer eocdBuffer = (ByteBuffer) eocd.first;
                long eocdOffset = (Long) eocd.second;
                boolean zip64 = false;
                // The ZIP64 locator is 20 bytes and sits directly before the EOCD record, so its
                // signature is read there whenever that offset is not negative.
                long locatorPosition = eocdOffset - 20L;
                if (locatorPosition >= 0L) {
                    randomAccessFile.seek(locatorPosition);
                    // ZIP64 end of central directory locator signature
                    if (randomAccessFile.readInt() == 1347094023)
                    zip64 = true;
                }
                if (!zip64) {
                    return (ByteBuffer) SigningBlockUtils.findApkSigningBlock(randomAccessFile,
                            SigningBlockUtils.getCentralDirectoryOffset(eocdBuffer, eocdOffset)).first;
                } else
                    throw new SignatureNotFoundException("ZIP64 APK not supported");
            } else throw new SignatureNotFoundException("Not an APK file: ZIP End of Central Directory record not found");
        } finally {
            // Closing in finally releases the file handle on every return and throw.
            randomAccessFile.close();
        }
    }


}
