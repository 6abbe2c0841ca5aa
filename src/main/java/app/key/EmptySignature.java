/*
 * A shared singleton Key that writes no bytes to a digest, so it leaves any digest it joins
 * unchanged.
 */
package app.key;

import java.security.MessageDigest;

import options.Key;

public final class EmptySignature implements Key {

  public static final EmptySignature INSTANCE = new EmptySignature();

  @Override
  public final String toString() {
    return "EmptySignature";
  }

  @Override
  public final void updateDigest(MessageDigest messageDigest) {
    // do nothing
  }

}
