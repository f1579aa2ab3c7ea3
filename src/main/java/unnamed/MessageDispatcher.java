package unnamed;

import android.os.Handler;

/**
 * Sends state changes as messages to its handler (message 1 carries a Boolean).
 */
public class MessageDispatcher {
    public final Handler handler;

    public MessageDispatcher(Handler handler) {
        this.handler = handler;
    }
}
