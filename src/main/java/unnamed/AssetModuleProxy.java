/*
 * Sends asset-pack requests across a binder as one-way transactions. Each method builds a data
 * parcel from obtainData and writes the name string, then the bundle argument or arguments, then
 * the callback as a strong binder. It then passes the parcel to transactOneway with its own
 * transaction code. The write order is the wire format: the receiving side reads fields in the
 * same order, so reordering or dropping a write shifts every later field. Methods with the same
 * shape differ only in the code they send, so the code alone selects the remote operation.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class AssetModuleProxy extends RemoteProxy implements ModuleService {
    public AssetModuleProxy(IBinder binder) {
        // Binds the proxy to the given binder under this interface descriptor string, which is the
        // same for every transaction this class sends.
        super(binder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
    }

    @Override
    public final void transactTwoBundles11(String name, Bundle bundle, Bundle extras, AssetPackCallback callback) throws RemoteException {
        Parcel obtainParcel = this.obtainData();
        obtainParcel.writeString(name);
        ParcelHelper.writeParcelable(obtainParcel, bundle);
        ParcelHelper.writeParcelable(obtainParcel, extras);
        // The cast requires the callback object to also be an IBinder; any other implementation
        // fails here with ClassCastException before anything is sent.
        obtainParcel.writeStrongBinder((IBinder) callback);
        this.transactOneway(11, obtainParcel);
    }

    @Override
    public final void transactBundleList14(String name, List<Bundle> bundles, Bundle extras, AssetPackCallback callback) throws RemoteException {
        Parcel obtainParcel = this.obtainData();
        obtainParcel.writeString(name);
        // writeTypedList writes the element count followed by each Bundle, so the reader recovers
        // the list length from the parcel; a null list is written as a count of -1.
        obtainParcel.writeTypedList(bundles);

        ParcelHelper.writeParcelable(obtainParcel, extras);
        obtainParcel.writeStrongBinder((IBinder) callback);
        this.transactOneway(14, obtainParcel);
    }

    @Override
    public final void transactOneBundle10(String name, Bundle bundle, AssetPackCallback callback) throws RemoteException {
        Parcel obtainParcel = this.obtainData();
        obtainParcel.writeString(name);
        ParcelHelper.writeParcelable(obtainParcel, bundle);
        obtainParcel.writeStrongBinder((IBinder) callback);
        this.transactOneway(10, obtainParcel);
    }

    @Override
    public final void transactTwoBundles6(String name, Bundle bundle, Bundle extras, AssetPackCallback callback) throws RemoteException {
        Parcel obtainParcel = this.obtainData();
        obtainParcel.writeString(name);
        ParcelHelper.writeParcelable(obtainParcel, bundle);
        ParcelHelper.writeParcelable(obtainParcel, extras);
        obtainParcel.writeStrongBinder((IBinder) callback);
        this.transactOneway(6, obtainParcel);
    }

    @Override
    public final void transactOneBundle5(String name, Bundle bundle, AssetPackCallback callback) throws RemoteException {
        Parcel obtainParcel = this.obtainData();
        obtainParcel.writeString(name);
        ParcelHelper.writeParcelable(obtainParcel, bundle);
        obtainParcel.writeStrongBinder((IBinder) callback);
        this.transactOneway(5, obtainParcel);
    }

    @Override
    public final void transactTwoBundles7(String name, Bundle bundle, Bundle extras, AssetPackCallback callback) throws RemoteException {
        Parcel obtainParcel = this.obtainData();
        obtainParcel.writeString(name);
        ParcelHelper.writeParcelable(obtainParcel, bundle);
        ParcelHelper.writeParcelable(obtainParcel, extras);
        obtainParcel.writeStrongBinder((IBinder) callback);
        this.transactOneway(7, obtainParcel);
    }

    @Override
    public final void transactTwoBundles9(String name, Bundle bundle, Bundle extras, AssetPackCallback callback) throws RemoteException {
        Parcel obtainParcel = this.obtainData();
        obtainParcel.writeString(name);
        ParcelHelper.writeParcelable(obtainParcel, bundle);
        ParcelHelper.writeParcelable(obtainParcel, extras);
        obtainParcel.writeStrongBinder((IBinder) callback);
        this.transactOneway(9, obtainParcel);
    }
}
