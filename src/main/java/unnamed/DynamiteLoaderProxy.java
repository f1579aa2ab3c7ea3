/*
 * Client-side binder proxy for a dynamic module loader. Each method starts a parcel with zza(),
 * writes its arguments, sends it through zzB with its own transaction code and reads one value
 * from the reply. The argument order and codes must match what the remote side reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class DynamiteLoaderProxy extends zza implements DynamiteLoader {
    public DynamiteLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    @Override // unnamed.DynamiteLoader
    public final IObjectWrapper loadModule(IObjectWrapper wrapper, String str, int i) throws RemoteException {
        // Arguments are written in order: wrapper, name string, then int.
        Parcel data = zza();
        zzc.zzf(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        // Code 4 selects this call, and loadModuleV2 uses 2 with the same arguments.
        Parcel reply = zzB(4, data);
        // The reply carries a binder, which is turned back into an IObjectWrapper.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply parcel is recycled only after its value has been read.
        reply.recycle();
        return result;
    }

    @Override // unnamed.DynamiteLoader
    public final IObjectWrapper loadModuleV2(IObjectWrapper wrapper, String str, int i) throws RemoteException {
        Parcel data = zza();
        zzc.zzf(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = zzB(2, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override // unnamed.DynamiteLoader
    public final int getModuleVersion(IObjectWrapper wrapper, String str, boolean z) throws RemoteException {
        Parcel data = zza();
        zzc.zzf(data, wrapper);
        data.writeString(str);
        // The boolean goes through zzc.zzb rather than a raw parcel write.
        zzc.zzb(data, z);
        // Code 5 selects this call, and getModuleVersionV2 uses 3 with the same arguments.
        Parcel reply = zzB(5, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // unnamed.DynamiteLoader
    public final int getModuleVersionV2(IObjectWrapper wrapper, String str, boolean z) throws RemoteException {
        Parcel data = zza();
        zzc.zzf(data, wrapper);
        data.writeString(str);
        zzc.zzb(data, z);
        Parcel reply = zzB(3, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // unnamed.DynamiteLoader
    public final int getLoaderVersion() throws RemoteException {
        // No arguments are written beyond what zza() puts in the parcel; code 6.
        Parcel reply = zzB(6, zza());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
