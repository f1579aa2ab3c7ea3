/*
 * Receiving side of the Binder interface named "android.support.customtabs.IPostMessageService":
 * onTransact unpacks each incoming call and passes it on. Transaction 2 carries a
 * message-channel-ready notice and transaction 3 a posted message, and both reply with
 * writeNoException.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PostMessageServiceStub
extends Binder
implements IInterface {
    public PostMessageServiceStub() {
        this.attachInterface(this, "android.support.customtabs.IPostMessageService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
        Bundle bundle = null;
        if (n != 2) {
            if (n != 3) {
                // IBinder.INTERFACE_TRANSACTION
                if (n != 1598968902) {
                    return super.onTransact(n, parcel, parcel2, n2);
                }
                parcel2.writeString("android.support.customtabs.IPostMessageService");
                return true;
            }
            // Reads in the order the sender wrote: the descriptor check, a callback binder, the
            // message string, then an int flag. A non-zero flag means a Bundle follows; zero
            // leaves the extras null.
            parcel.enforceInterface("android.support.customtabs.IPostMessageService");
            IBinder iBinder = parcel.readStrongBinder();
            String string = parcel.readString();
            n = parcel.readInt();
            if (n != 0) {
                bundle = Bundle.CREATOR.createFromParcel(parcel);
            }
            // The call goes to the interface wrapped around the binder read from the parcel, not
            // to a method of this stub.
            PostMessageServiceProxy.Stub.asInterface(iBinder).onPostMessage(string, bundle);
            parcel2.writeNoException();
            return true;
        }
        parcel.enforceInterface("android.support.customtabs.IPostMessageService");
        IBinder iBinder = parcel.readStrongBinder();
        n = parcel.readInt();
        if (n != 0) {
            bundle = Bundle.CREATOR.createFromParcel(parcel);
        }
        PostMessageServiceProxy.Stub.asInterface(iBinder).onMessageChannelReady(bundle);
        parcel2.writeNoException();
        return true;
    }
}
