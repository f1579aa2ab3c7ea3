package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppUpdateServiceProxy extends BinderProxyBase implements AppUpdateService {
   public AppUpdateServiceProxy(IBinder binder) {
      super(binder, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
   }

   @Override
   public final void sendRequest(String name, Bundle extras, AppUpdateCallback callback) throws RemoteException {
      Parcel data = this.obtainParcel();
      data.writeString(name);
      ParcelHelper.writeBundle(data, extras);
      data.writeStrongBinder((IBinder) callback);
      // Argument order is name, extras, then callback binder. It must match what the remote side
      // reads under code 2.
      this.transact(2, data);
   }
}
