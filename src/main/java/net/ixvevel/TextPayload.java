/*
 * Type-1 payload of the text's UTF-8 bytes; its length byte keeps only the count's low 8 bits.
 */
package net.ixvevel;

public final class TextPayload extends Payload {
  public final String text;

  public TextPayload(String text) {
    this.text = text;
  }

  @Override
  public final void prepare() throws Exception {
    type = 1;
    data = text.getBytes("UTF-8");
    length = (byte)data.length;
  }
}
