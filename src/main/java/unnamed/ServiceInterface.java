/*
 * Binder interface returning an IObjectWrapper response and an int code; each call can throw
 * RemoteException.
 */
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceInterface extends IInterface {
    IObjectWrapper getResponse() throws RemoteException;
    int getCode() throws RemoteException;
}
