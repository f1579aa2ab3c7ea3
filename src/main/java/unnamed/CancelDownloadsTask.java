/*
 * Asks a remote service to cancel downloads for a list of module names. execute wraps each name in
 * a Bundle and sends them with the package name and options over the service connection, and a
 * ServiceResultCallback reports the outcome to callback2. A RemoteException is logged and set on
 * callback2 as a RuntimeException.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CancelDownloadsTask extends CallbackRunnable2 {

    public final List moduleNames;
    public final ResultHolder callback2;
    public final ConfigRepository serviceClient;


    public CancelDownloadsTask(ConfigRepository serviceClient, ResultHolder resultHolder, List list, ResultHolder resultHolder2) {
        super(resultHolder);
        this.serviceClient = serviceClient;
        this.moduleNames = list;
        this.callback2 = resultHolder2;
    }

    @Override
    public final void execute() {
        Collection<String> collection = this.moduleNames;
        // One Bundle per name, in list order; an empty list sends an empty bundle list.
        ArrayList bundles = new ArrayList<Bundle>(collection.size());
        for (String next : collection) {
            Bundle bundle = new Bundle();
            bundle.putString("module_name", next);
            bundles.add(bundle);
        }
        try {
            final ConfigRepository configRepository = serviceClient;
            // Only RemoteException is caught, so a null service connection or service here throws
            // out of execute.
            configRepository.serviceConnection.service.cancelDownloads(configRepository.packageName, bundles, ConfigRepository.createOptions(), new ServiceResultCallback<>(serviceClient, callback2, (byte[]) null));
        } catch (RemoteException e) {
            ConfigRepository.logger.error(e, "cancelDownloads(%s)", this.moduleNames);
            // Wrapping the exception gives callback2 a failure result when the remote call fails.
            this.callback2.setException(new RuntimeException(e));
        }
    }
}
