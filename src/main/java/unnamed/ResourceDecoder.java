package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/** A simple interface for decoding a resource. */
public interface ResourceDecoder<T, Z> {

  /** Returns whether this decoder can decode the given source with the given options. */
  boolean handles(T source, Options options) throws IOException;

  /** Decodes the given source into a {@link Resource} of the given width and height. */
  Resource<Z> decode(T source, int width, int height, Options options)
      throws IOException;
}
