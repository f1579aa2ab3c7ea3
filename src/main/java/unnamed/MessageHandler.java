/*
 * Handler on a given looper that routes message codes to the connection manager. Code 2 runs the
 * timeout handling; code 1 resumes the manager when it reports resuming. Any other code is
 * ignored.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.base.zar;

public final class MessageHandler extends zar {
    public final ClientConnectionManager owner;

    public MessageHandler(ClientConnectionManager manager, Looper looper) {
        super(looper);
        this.owner = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            if (what == 2) {
                ClientConnectionManager.handleTimeout(this.owner);
                return;
            }
            return;
        }
        ClientConnectionManager manager = this.owner;
        // The resuming check and resume share one lock hold, so the state cannot change between
        // them.
        manager.lock.lock();
        try {
            if (manager.isResuming()) {
                manager.resume();
            }
        } finally {
            manager.lock.unlock();
        }
    }
}
