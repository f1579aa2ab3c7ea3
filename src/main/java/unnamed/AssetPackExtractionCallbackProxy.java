/*
 * Binder proxy that forwards extraction callbacks to a remote IAssetPackExtractionServiceCallback.
 * Each method packs its bundles into a parcel from obtainData and sends it as a one-way
 * transaction with a fixed code: 3 for onStart, 2 for onUpdate, 4 for onFinish.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AssetPackExtractionCallbackProxy extends RemoteProxy implements BundleCallbacks {
    public AssetPackExtractionCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
    }

    @Override
    public final void onStart(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, bundle);
        transactOneway(3, parcel);
    }

    @Override
    public final void onUpdate(Bundle bundle, Bundle bundle2) throws RemoteException {
        Parcel parcel = obtainData();
        // Bundles are written in argument order, and the receiving side must read them in that
        // same order.
        ParcelHelper.writeParcelable(parcel, bundle);
        ParcelHelper.writeParcelable(parcel, bundle2);
        transactOneway(2, parcel);
    }

    @Override
    public final void onFinish(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, bundle);
        transactOneway(4, parcel);
    }
}
