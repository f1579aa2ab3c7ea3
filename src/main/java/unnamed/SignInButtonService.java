/*
 * Binder interface whose one remote call builds a sign-in button from a wrapped context and a
 * config.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.SignInButtonConfig;

public interface SignInButtonService extends IInterface {
   DynamicObject buildButton(DynamicObject context, SignInButtonConfig config) throws RemoteException;
}
