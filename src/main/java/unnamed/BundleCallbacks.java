package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback interface whose methods pass Bundles across processes; each method may throw
 * RemoteException.
 */
public interface BundleCallbacks extends IInterface {

    void onStart(Bundle bundle) throws RemoteException;

    void onUpdate(Bundle bundle, Bundle bundle2) throws RemoteException;

    void onFinish(Bundle bundle) throws RemoteException;

}
