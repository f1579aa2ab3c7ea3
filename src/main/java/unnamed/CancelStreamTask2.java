/*
 * Named task that discards a cancelled pushed stream. It skips that stream's pending bytes in the
 * source buffer, sends RST_STREAM with CANCEL for the stream id, and then removes the id from the
 * connection's in-flight push requests while holding the connection lock. An IOException at any
 * step ends the task quietly and leaves the later steps undone.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public class CancelStreamTask2 extends NamedRunnable {
    public final Http2Connection connection;
    public final int streamId;
    public final Buffer2 source;
    public final int bytesToSkip;
    public final boolean flag;

    public CancelStreamTask2(
            Http2Connection connection, String name, Object[] args, int streamId, Buffer2 source, int bytesToSkip, boolean flag) {
        super(name, args);
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.bytesToSkip = bytesToSkip;
        this.flag = flag;
    }

    @Override
    public void execute() {
        try {
            Objects.requireNonNull((PushObserver.Cancel) connection.pushObserver);
            source.skip(bytesToSkip);
            connection.writer.rstStream(streamId, ErrorCode.CANCEL);
            synchronized (connection) {
                connection.currentPushRequests.remove(streamId);
            }
        } catch (IOException ignored) {
        }
    }
}
