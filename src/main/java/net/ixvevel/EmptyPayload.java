/*
 * Payload of type 2 whose data is empty and length zero.
 */
package net.ixvevel;

public final class EmptyPayload extends Payload {

  @Override
  public final void prepare() throws Exception {
    type = 2;
    data = new byte[0];
    length = 0;
  }
}
