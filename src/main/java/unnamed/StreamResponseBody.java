/*
 * OkHttp response body that serves an existing source with a given length and an optional
 * content-type string. The content type is parsed on each call, and the result is null when it is
 * absent or cannot be parsed.
 */
package unnamed;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class StreamResponseBody extends ResponseBody {
  @Nullable
  public final String contentTypeString;
  public final long contentLength;
  public final BufferedSource source;

  public StreamResponseBody(@Nullable String contentTypeString, long contentLength, BufferedSource source) {
    this.contentTypeString = contentTypeString;
    this.contentLength = contentLength;
    this.source = source;
  }

  @Override public long contentLength() {
    return contentLength;
  }

  @Override public MediaType contentType() {
    MediaType mediaType = null;
    if (contentTypeString != null) {
      try {
        mediaType = MediaType.get(contentTypeString);
      } catch (IllegalArgumentException e) {
        // An unparsable content type is reported as absent.
      }
    }
    return mediaType;
  }

  @Override public BufferedSource source() {
    // The same source is returned on every call, so bytes read through one call are gone for the
    // next.
    return source;
  }
}
