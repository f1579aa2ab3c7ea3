/*
 * Task that asks the service behind a ConfigRepository's connection to keep its package alive
 * using the default options. The reply goes to a KeepAliveCallback built from the repository and
 * the result holder; if the binder call itself throws, the error is logged and stored in the
 * holder as a RuntimeException.
 */
package unnamed;

import android.os.RemoteException;

public final class KeepAliveCall extends TaskRunnable {
    public final ConfigRepository parent;
    public final ResultHolder callback;

    public KeepAliveCall(ConfigRepository ConfigRepository, ResultHolder cb1, ResultHolder t) {
        // cb1 is handed to the base task, while t is the holder this call completes with a reply
        // or an error.
        super(cb1);
        this.parent = ConfigRepository;
        this.callback = t;
    }

    @Override
    public final void execute() {
        try {
            this.parent.connection.service.keepAlive(this.parent.packageName, ConfigRepository.defaultOptions(), new KeepAliveCallback(this.parent, this.callback));
        } catch (RemoteException e) {
            ConfigRepository.logger.error(e, "keepAlive");
            this.callback.setException(new RuntimeException(e));
        }
    }
}
