package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;

/**
 * Binder proxy for the ICertData interface. Each method sends a transaction with a fixed code and
 * reads one value from the reply parcel before recycling it.
 */
public final class CertDataProxy extends zza implements ServiceInterface {

	public CertDataProxy(final IBinder binder) {
		super(binder, "com.google.android.gms.common.internal.ICertData");
	}

	@Override
	public final IObjectWrapper getResponse() throws RemoteException {
		Parcel data = this.zza();
		Parcel p = this.zzB(1, data);
		// Transaction 1 replies with a strong binder, wrapped here as an IObjectWrapper.
		IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(p.readStrongBinder());
		p.recycle();
		return objectWrapper;
	}


	@Override
	public final int getCode() throws RemoteException {
		Parcel data = this.zza();
		// Transaction 2 replies with a single int. It must be read before the parcel is recycled.
		Parcel p = this.zzB(2, data);
		int r = p.readInt();
		p.recycle();
		return r;
	}

}
