/*
 * Receives sign-in callback Binder transactions and dispatches them by transaction code. Each
 * recognized code has its arguments read from the parcel and gets an empty success reply. Only
 * code 8 reaches subclass code, through onSignInComplete.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbackStub extends zab implements SignInCallbacks {
  public SignInCallbackStub() {
    // The descriptor names the interface this stub answers to; incoming transactions are matched
    // against it.
    super("com.google.android.gms.signin.internal.ISignInCallbacks");
  }

  @Override
  public boolean zaa(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Only transaction 8 is forwarded; the other known callbacks are read and ignored.
    switch (code) {
      case 3: {
        ConnectionResult response = zac.zab(data, ConnectionResult.CREATOR);
        zaa signInResponse = zac.zab(data, zaa.CREATOR);
        // Writing no exception marks the reply as a normal return for the caller.
        reply.writeNoException();
        return true;
      }
      case 4: {
        Status status = zac.zab(data, Status.CREATOR);
        reply.writeNoException();
        return true;
      }
      case 6: {
        Status status = zac.zab(data, Status.CREATOR);
        reply.writeNoException();
        return true;
      }
      case 7: {
        Status status = zac.zab(data, Status.CREATOR);
        GoogleSignInAccount account = zac.zab(data, GoogleSignInAccount.CREATOR);
        reply.writeNoException();
        return true;
      }
      case 8: {
        zak response = zac.zab(data, zak.CREATOR);
        // The subclass runs before the reply is written, so an exception it throws propagates
        // instead of a success reply being sent.
        onSignInComplete(response);
        reply.writeNoException();
        return true;
      }
      default:
        // Returning false reports that this stub did not handle the code.
        return false;
    }
  }
}
