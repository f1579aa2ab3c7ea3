/*
 * Client-side proxy that packs an update request into a parcel and sends it over the binder to the
 * remote interface named in the constructor.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppUpdateServiceProxy extends RemoteProxy implements AppUpdateService {
   public AppUpdateServiceProxy(IBinder binder) {
      super(binder, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
   }

   @Override
   public final void sendRequest(String name, Bundle extras, AppUpdateCallback callback) throws RemoteException {
      Parcel data = this.obtainData();
      data.writeString(name);
      ParcelHelper.writeParcelable(data, extras);
      data.writeStrongBinder((IBinder) callback);
      // Code 2 is sent one-way, so the call returns without a reply and any answer must come back
      // through the callback binder written above.
      this.transactOneway(2, data);
   }
}
