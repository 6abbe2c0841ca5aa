/*
 * Makes any non-null object usable as a Key: equality and hashing delegate to the object, while
 * the digest receives the bytes of its toString() in the Key's CHARSET.
 */
package app.key;

import app.net.Preconditions;

import java.security.MessageDigest;

import options.Key;

public final class ObjectKey implements Key {

  public final Object object;

  public ObjectKey(Object object) {
    Preconditions.checkNotNull(object);
    this.object = object;
  }

  @Override
  public final void updateDigest(MessageDigest digest) {
    // Objects with equal toString() output give identical digest bytes even when equals says they
    // differ.
    digest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return object.hashCode();
  }

  @Override
  public final String toString() {
    return "ObjectKey{object=" + object + '}';
  }
}
