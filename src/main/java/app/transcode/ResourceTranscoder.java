package app.transcode;

import com.bumptech.glide.load.engine.Resource;

import options.Options;

/**
 * Converts a resource of type Z into one of type R.
 */
public interface ResourceTranscoder<Z, R> {
  /**
   * @param toTranscode A {@link Resource} that has not been transcoded yet.
   * @return A {@link Resource} containing the transcoded data.
   */
  Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
