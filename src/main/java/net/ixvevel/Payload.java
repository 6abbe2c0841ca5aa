package net.ixvevel;

/** The data part of a Packet: prepare() sets its type, length and bytes. */
public abstract class Payload {
  public byte type;
  public byte length;
  public byte[] data;

  public abstract void prepare() throws Exception;
}
