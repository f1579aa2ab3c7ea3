/*
 * Binder interface whose one call passes a listener and a string and may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback4 extends IInterface {
    void submit(ResultListener listener, String value) throws RemoteException;
}
