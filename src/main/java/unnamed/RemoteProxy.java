package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Caller side of a binder interface: calls are written into a parcel headed by the interface
 * descriptor and sent to the remote binder.
 */
public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * A new parcel with the interface descriptor already written.
     */
    public final Parcel obtainData() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /**
     * Sends the call without waiting for the remote side; the parcel is recycled afterwards.
     */
    public final void transactOneway(int code, Parcel data) throws RemoteException {
        try {
            this.remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
