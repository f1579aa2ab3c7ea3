package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.zzj;

public interface ServiceValidator extends IInterface {
    /**
     * A binder call; RemoteException reports a failed remote invocation.
     */
    boolean isServiceValid(zzj serviceInfo, ObjectWrapper wrapper) throws RemoteException;
}
