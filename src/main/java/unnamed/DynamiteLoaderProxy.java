package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzd;

/**
 * Client-side binder proxy. Each method writes its arguments in a fixed order under a fixed
 * transaction code, and both must match the remote side.
 */
public final class DynamiteLoaderProxy extends zzb implements DynamiteLoader {
    public DynamiteLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    @Override // unnamed.DynamiteLoader
    public final WrappedObject loadModule(WrappedObject wrapper, String str, int i) throws RemoteException {
        Parcel data = a_();
        zzd.zza(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        // Code 4 is loadModule and 2 is the V2 variant; swapping the codes calls the other remote
        // method.
        Parcel reply = zza(4, data);
        WrappedObject result = WrappedObject.Stub.asInterface(reply.readStrongBinder());
        // Recycled only after the binder has been read from the reply.
        reply.recycle();
        return result;
    }

    @Override // unnamed.DynamiteLoader
    public final WrappedObject loadModuleV2(WrappedObject wrapper, String str, int i) throws RemoteException {
        Parcel data = a_();
        zzd.zza(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = zza(2, data);
        WrappedObject result = WrappedObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override // unnamed.DynamiteLoader
    public final int getModuleVersion(WrappedObject wrapper, String str, boolean z) throws RemoteException {
        Parcel data = a_();
        zzd.zza(data, wrapper);
        data.writeString(str);
        zzd.zza(data, z);
        // Code 5 is getModuleVersion and 3 is its V2 variant; the boolean is written after the
        // string.
        Parcel reply = zza(5, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // unnamed.DynamiteLoader
    public final int getModuleVersionV2(WrappedObject wrapper, String str, boolean z) throws RemoteException {
        Parcel data = a_();
        zzd.zza(data, wrapper);
        data.writeString(str);
        zzd.zza(data, z);
        Parcel reply = zza(3, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // unnamed.DynamiteLoader
    public final int getLoaderVersion() throws RemoteException {
        // No arguments are written beyond what a_() puts in the parcel; code 6.
        Parcel reply = zza(6, a_());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
