/*
 * Declares the three calls the app sends to the remote sign-in service, each of which can throw
 * RemoteException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.signin.internal.zai;

/**
 * Calls sent to the remote sign-in service.
 */
public interface SignInService {
    void authAccount(IAccountAccessor accountAccessor, int i, boolean z) throws RemoteException;

    /**
     * Returns nothing; the service's answer comes back through signInCallbacks.
     */
    void resolveAccount(zai resolveAccountRequest, SignInCallbacks signInCallbacks) throws RemoteException;

    void sendSessionId(int i) throws RemoteException;
}
