/*
 * Answers which result classes can be produced from a data class, using TranscoderEntry records of
 * source class, result class and transcoder kept in entries. getTranscodeClasses is synchronized
 * on the registry.
 */
package app.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {
  public final ArrayList<TranscoderEntry<?, ?>> entries = new ArrayList<>();

  public synchronized ArrayList<Class<?>> getTranscodeClasses(Class<?> dataClass, Class<?> resourceClass) {
    ArrayList<Class<?>> anyResourceClasses = new ArrayList<>();
    // No matter what, we can always convert to the provided resource class.
    if (resourceClass.isAssignableFrom(dataClass)) {
      anyResourceClasses.add(resourceClass);
      return anyResourceClasses;
    }

    for (TranscoderEntry<?, ?> entry : entries) {
      // An entry counts when it accepts the data class and yields a subtype of the requested
      // class. For example, an entry from Bitmap to byte[] matches data Bitmap with resource
      // byte[]. contains drops duplicate result classes.
      if (entry.sourceClass.isAssignableFrom(dataClass)
              && resourceClass.isAssignableFrom(entry.resultClass)
              && !anyResourceClasses.contains(entry.resultClass)) {
        anyResourceClasses.add(entry.resultClass);
      }
    }
    return anyResourceClasses;
  }

  public static final class TranscoderEntry<Z, R> {
    public final Class<Z> sourceClass;
    public final Class<R> resultClass;
    public final ResourceTranscoder<Z, R> transcoder;

    public TranscoderEntry(Class<Z> sourceClass, Class<R> resultClass, ResourceTranscoder<Z, R>
            transcoder) {
      this.sourceClass = sourceClass;
      this.resultClass = resultClass;
      this.transcoder = transcoder;
    }
  }
}
