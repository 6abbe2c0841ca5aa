/*
 * Pairs a wrapped Key with an int version: both must match for equality, and the digest gets the
 * wrapped key's bytes followed by the version.
 */
package app.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import options.Key;

import app.util.HashUtils;

public final class VersionedSignature implements Key {
  public final int version;
  public final Key  wrapped;

  public VersionedSignature(int version, Key wrapped) {
    this.version = version;
    this.wrapped = wrapped;
  }

  @Override
  public final void updateDigest(MessageDigest digest) {
    wrapped.updateDigest(digest);
    // ByteBuffer writes big-endian, so version 1 appends 00 00 00 01; raising the version changes
    // the digest while the wrapped key stays the same.
    digest.update(ByteBuffer.allocate(4).putInt(version).array());
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof VersionedSignature) {
      VersionedSignature other = (VersionedSignature) o;
      return version == other.version
          && wrapped.equals(other.wrapped);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return HashUtils.hash(version, wrapped);
  }
}
