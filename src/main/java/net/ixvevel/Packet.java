/*
 * Serializes a Payload into one flat packet buffer: a fixed header, the payload's type, length and
 * bytes, a salt, and random filler drawn from a single SecureRandom shared through
 * SecureRandomHolder. build calls payload.prepare itself, so callers pass an unprepared payload.
 * It then gathers the fields in wire order and copies them into one array wrapped in a Packet.
 */
package net.ixvevel;

import app.net.Preconditions;

import presenter.ComponentFactory;

import security.crypto.SecureRandomHolder;

import java.security.SecureRandom;
import java.util.Arrays;

public final class Packet extends ComponentFactory {
  public Packet(byte[] data) {
    super(data);
  }

  // Concatenates header, payload and random padding into a single buffer.
  public static Packet build(String packetName, long stats, Payload payload, short salt, Preconditions preconditions) throws Exception {
    byte[] version = {1};
    // Only the first two characters are used, each cut to its low 8 bits; a name shorter than two
    // characters throws StringIndexOutOfBoundsException.
    byte[] name = {(byte)packetName.charAt(0), (byte)packetName.charAt(1)};
    // The long is written little-endian, lowest byte first: 0x0102 gives bytes 02 01 followed by
    // six zeros.
    byte[] time = {(byte)(stats >> 0), (byte)(stats >> 8), (byte)(stats >> 16), (byte)(stats >> 24), (byte)(stats >> 32), (byte)(stats >> 40), (byte)(stats >> 48), (byte)(stats >> 56)};
    byte[] securityNumber = new byte[2];
    // The shared SecureRandom is created lazily on first use.
    SecureRandom random;
    if (SecureRandomHolder.instance != null) {
      random = SecureRandomHolder.instance;
    } else {
      synchronized (SecureRandomHolder.class) {
        if (SecureRandomHolder.instance == null) {
          SecureRandomHolder.instance = new SecureRandom();
        }
      }
      random = SecureRandomHolder.instance;
    }
    random.nextBytes(securityNumber);
    // prepare must run before type, length and data are read, since the payloads set all three
    // there.
    payload.prepare();
    byte[] type = {payload.type};
    byte[] length = {payload.length};
    byte[] data = payload.data.clone();
    // The salt is little-endian too: 0x1234 becomes 34 12.
    byte[] loadSalt = {(byte)salt, (byte)(salt >> 8)};
    byte[] safePadding = new byte[2];
    if (SecureRandomHolder.instance != null) {
      random = SecureRandomHolder.instance;
    } else {
      synchronized (SecureRandomHolder.class) {
        if (SecureRandomHolder.instance == null) {
          SecureRandomHolder.instance = new SecureRandom();
        }
      }
      random = SecureRandomHolder.instance;
    }
    random.nextBytes(safePadding);
    byte[] seasoning = new byte[0];
    // seasoning is empty, so the cloak byte is 0 and no padding bytes follow it.
    byte[] cloak = {(byte)seasoning.length};
    byte[] padding = seasoning.clone();
    byte[] paddingEnd = new byte[4];
    if (SecureRandomHolder.instance != null) {
      random = SecureRandomHolder.instance;
    } else {
      synchronized (SecureRandomHolder.class) {
        if (SecureRandomHolder.instance == null) {
          SecureRandomHolder.instance = new SecureRandom();
        }
      }
      random = SecureRandomHolder.instance;
    }
    random.nextBytes(paddingEnd);
    // This is the wire order; with a 2-byte text payload the total is 1+2+8+2+1+1+2+2+2+1+0+4 = 26
    // bytes, or 24 plus the data length in general.
    byte[][] allData = {version, name, time, securityNumber, type, length, data, loadSalt, safePadding, cloak, padding, paddingEnd};
    byte[] merged = null;
    int mergedLength = 0;
    int position = 0;
    for (byte[] bytes : allData) {
      mergedLength += bytes.length;
    }
    for (byte[] bytes : allData) {
      if (merged == null) {
        // The first array seeds a buffer already sized to the full length; each later array is
        // copied in at the running position.
        merged = Arrays.copyOf(bytes, mergedLength);
        position += bytes.length;
      } else {
        System.arraycopy(bytes, 0, merged, position, bytes.length);
        position += bytes.length;
      }
    }
    return new Packet(merged);
  }
}
