/*
 * Binder interface whose one remote call takes a zzs and an ObjectWrapper, returns a boolean and
 * may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.zzs;
import com.google.android.gms.dynamic.ObjectWrapper;

public interface ServiceValidator extends IInterface {
    boolean isServiceValid(zzs serviceInfo, ObjectWrapper wrapper) throws RemoteException;
}
