/*
 * Holds the fields of a canonical RIFF/WAVE header and serialises them in file order, with
 * integers in little-endian order. Callers fill in the numeric fields. toBytes writes the
 * four-character tags, the 32-bit values and the 16-bit values through the static helpers.
 */
package audio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class WavHeader {

    public final char[] riffId = {'R', 'I', 'F', 'F'}; //$char[4]
    public int riffSize; //$int32
    public char[] waveId = {'W', 'A', 'V', 'E'}; //$char[4]
    public char[] fmtId = {'f', 'm', 't', ' '}; //$char[4]
    public int fmtSize; //$int32
    public short audioFormat; //$int16
    public short numChannels; //$int16
    public int sampleRate; //$int32
    public int byteRate; //$int32
    public short blockAlign; //$int16
    public short bitsPerSample; //$int16
    public char[] dataId = {'d', 'a', 't', 'a'}; //$char[4]
    public int dataSize; //$int32

    /**
     * Writes only the low byte of each char, so the tags must be ASCII.
     */
    public static void writeChars(ByteArrayOutputStream outputStream, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            outputStream.write(chars[i]);
        }
    }

    /**
     * Writes little-endian. Example: 44100 (0x0000AC44) becomes bytes 44 AC 00 00. Each shift pair
     * isolates one byte; >> sign-extends, but the byte cast keeps only the low 8 bits.
     */
    public static void writeInt32(ByteArrayOutputStream outputStream, int value) throws IOException {
        byte[] bytes = new byte[4];
        bytes[3] = (byte) (value >> 24);
        bytes[2] = (byte) ((value << 8) >> 24);
        bytes[1] = (byte) ((value << 16) >> 24);
        bytes[0] = (byte) ((value << 24) >> 24);
        outputStream.write(bytes);
    }

    /**
     * Writes only the low 16 bits, low byte first. Example: 16 becomes 10 00.
     */
    public static void writeInt16(ByteArrayOutputStream outputStream, int value) throws IOException {
        byte[] bytes = new byte[2];
        bytes[1] = (byte) ((value << 16) >> 24);
        bytes[0] = (byte) ((value << 24) >> 24);
        outputStream.write(bytes);
    }

    /**
     * Field sizes add up to 4+4+4+4+4+2+2+4+4+2+2+4+4 = 44 bytes, in the order a WAV reader
     * expects.
     */
    public final byte[] toBytes() throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        writeChars(outputStream, this.riffId);
        writeInt32(outputStream, this.riffSize);
        writeChars(outputStream, this.waveId);
        writeChars(outputStream, this.fmtId);
        writeInt32(outputStream, this.fmtSize);
        writeInt16(outputStream, this.audioFormat);
        writeInt16(outputStream, this.numChannels);
        writeInt32(outputStream, this.sampleRate);
        writeInt32(outputStream, this.byteRate);
        writeInt16(outputStream, this.blockAlign);
        writeInt16(outputStream, this.bitsPerSample);
        writeChars(outputStream, this.dataId);
        writeInt32(outputStream, this.dataSize);
        outputStream.flush();
        byte[] byteArray = outputStream.toByteArray();
        outputStream.close();
        return byteArray;
    }
}
