package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface with two calls, each of which may throw RemoteException.
 */
public interface ServiceInterface extends IInterface {
    ObjectWrapper getResponse() throws RemoteException;
    int getCode() throws RemoteException;
}
