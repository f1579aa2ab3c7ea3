/*
 * Client proxy for a sign-in service over an IBinder; the constructor hands the binder and the
 * interface descriptor to the zaa base class. Each method takes a Parcel from zaa(), writes its
 * arguments in a fixed order with zac helpers or writeInt, and passes the parcel to zab() with a
 * method code. The codes are 9 for authAccount, 12 for resolveAccount and 7 for sendSessionId.
 * Argument order and codes must match the receiving side.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.signin.internal.zai;

public final class SignInServiceProxy extends zaa implements SignInService {
   public SignInServiceProxy(IBinder binder) {
      super(binder, "com.google.android.gms.signin.internal.ISignInService");
   }

   @Override
   public final void authAccount(IAccountAccessor accountAccessor, int i, boolean z) throws RemoteException {
      Parcel parcel = this.zaa();
      zac.zad(parcel, accountAccessor);
      parcel.writeInt(i);
      zac.zaa(parcel, z);
      this.zab(9, parcel);
   }

   @Override
   public final void resolveAccount(zai resolveAccountRequest, SignInCallbacks signInCallbacks) throws RemoteException {
      Parcel parcel = this.zaa();
      zac.zac(parcel, resolveAccountRequest);
      zac.zad(parcel, signInCallbacks);
      this.zab(12, parcel);
   }

   @Override
   public final void sendSessionId(int i) throws RemoteException {
      Parcel parcel = this.zaa();
      parcel.writeInt(i);
      this.zab(7, parcel);
   }
}
