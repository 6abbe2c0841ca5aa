package top.zibin.luban;

/** Stand-in for the Luban library's filter (see Luban): false leaves the image as it is. */
public interface CompressionPredicate {
    boolean apply(String path);
}
