/*
 * Task that tells the remote module service a module has completed for a session. It packs the
 * session id and module name into a Bundle and passes the package name, a version bundle and a
 * ModuleCompletedCallback, which carries callback3 and the chunk number for the service's reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class NotifyModuleCompletedTask extends CallbackRunnable2 {
    /**
     * Supplies the service connection, the package name and the logger.
     */
    public final ConfigRepository    parent;
    public final int                 sessionId;
    public final String              moduleName;
    /**
     * Completed by the reply callback, or failed here when the remote call throws.
     */
    public final ResultHolder        callback3;
    /**
     * Not sent in the bundle; only the reply callback receives it.
     */
    public final int                 chunkNumber;


    @Override
    public final void execute() {
        // A RemoteException is logged and fails callback3, as the service never calls back.
        try {
            ModuleService service = parent.serviceConnection.service;
            String s = parent.packageName;
            int id = sessionId;
            String name = moduleName;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", id);
            bundle.putString("module_name", name);
            // The result comes back asynchronously through the callback object; execute itself
            // returns without a value.
            service.notifyModuleCompleted(s, bundle, ConfigRepository.versionBundle(),
                    new ModuleCompletedCallback(parent, callback3, sessionId, moduleName, chunkNumber));
        } catch (RemoteException remoteException) {
            ConfigRepository.logger.error(remoteException, "notifyModuleCompleted");
            callback3.setException(new RuntimeException(remoteException));
        }
    }

    /**
     * taskEntry goes to the superclass while taskEntry2 becomes callback3; n is the session id and
     * n2 the chunk number.
     */
    public NotifyModuleCompletedTask(ConfigRepository configRepository, ResultHolder taskEntry, int n, String string, ResultHolder taskEntry2, int n2) {
        super(taskEntry);
        parent = configRepository;
        sessionId = n;
        moduleName = string;
        callback3 = taskEntry2;
        chunkNumber = n2;
    }
}
