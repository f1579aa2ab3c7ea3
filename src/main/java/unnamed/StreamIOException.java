/*
 * IOException subtype that carries only a message, with no cause and no extra state.
 */
package unnamed;

import java.io.IOException;

public final class StreamIOException extends IOException {
   public StreamIOException(String message) {
      super(message);
   }
}
