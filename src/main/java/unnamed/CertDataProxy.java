package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzb;

public final class CertDataProxy extends zzb implements ServiceInterface {

	public CertDataProxy(final IBinder binder) {
		super(binder, "com.google.android.gms.common.internal.ICertData");
	}

	@Override
	public final RemoteObjectWrapper getResponse() throws RemoteException {
		Parcel data = this.a_();
		Parcel p = this.zza(1, data);
		// The reply is read in full before recycle, because a recycled Parcel must not be used
		// again.
		RemoteObjectWrapper objectWrapper = RemoteObjectWrapper.Converter.convert(p.readStrongBinder());
		p.recycle();
		return objectWrapper;
	}


	@Override
	public final int getCode() throws RemoteException {
		Parcel data = this.a_();
		Parcel p = this.zza(2, data);
		// Read the int before recycling the reply.
		int r = p.readInt();
		p.recycle();
		return r;
	}

}
