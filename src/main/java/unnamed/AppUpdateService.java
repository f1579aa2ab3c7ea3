package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The app update service's binder interface.
 */
public interface AppUpdateService extends IInterface {
    void sendRequest(String name, Bundle extras, AppUpdateCallback callback) throws RemoteException;
}
