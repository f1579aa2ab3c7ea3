/*
 * Named task that cancels one stream: it writes a CANCEL reset for streamId, then drops that id
 * from the connection's currentPushRequests.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class CancelStreamTask extends NamedTask {
    public final StreamConnection connection;
    public final List requestHeaders;
    public final int streamId;
    public final boolean outFinished;

    public CancelStreamTask(StreamConnection streamConnection, String str, Object[] objArr, int i, List list, boolean z) {
        super(str, objArr);
        this.connection = streamConnection;
        this.streamId = i;
        this.requestHeaders = list;
        this.outFinished = z;
    }

    @Override
    public void execute() {
        // Throws NullPointerException before any reset is written if the connection has no
        // pushObserver.
        Objects.requireNonNull(this.connection.pushObserver);
        try {
            // If resetStream throws, the id stays in currentPushRequests and the IOException is
            // swallowed.
            this.connection.writer.resetStream(this.streamId, ErrorCode.CANCEL);
            // The removal holds the connection's monitor while it changes the shared map.
            synchronized (this.connection) {
                this.connection.currentPushRequests.remove(Integer.valueOf(this.streamId));
            }
        } catch (IOException ignored) {
        }
    }
}
