package unnamed;

import java.io.IOException;

/**
 * Writes frames for a stream connection; only the reset a cancel needs.
 */
public abstract class StreamFrameWriter {
    public abstract void resetStream(int streamId, ErrorCode errorCode) throws IOException;
}
