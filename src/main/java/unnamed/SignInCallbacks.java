package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

/**
 * Binder callbacks of the sign-in service; the sign-in response arrives through onSignInComplete.
 */
public interface SignInCallbacks extends IInterface {
    void onSignInComplete(zak response) throws RemoteException;
}
