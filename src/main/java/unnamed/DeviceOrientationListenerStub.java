/*
 * Binder stub for a device-orientation listener interface. asInterface returns null for a null
 * binder. It returns the local object directly when the binder lives in this process and
 * implements the interface, and otherwise it wraps the binder in DeviceOrientationListenerProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;

public class DeviceOrientationListenerStub extends zzb implements DeviceOrientationListenerBinder {
    public static DeviceOrientationListenerBinder asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
        // An in-process implementation is used directly without a proxy, while a remote binder is
        // reached through the proxy.
        return queryLocalInterface instanceof DeviceOrientationListenerBinder ? (DeviceOrientationListenerBinder) queryLocalInterface : new DeviceOrientationListenerProxy(binder);
    }

    @Override // com.google.android.gms.internal.location.zzb
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        throw new NoSuchMethodError();
    }

    protected DeviceOrientationListenerStub() {
        super(null);
    }
}
