/*
 * Parcelable.Creator that rebuilds a zzd from the strong binder read out of a parcel and makes zzd
 * arrays of the requested size.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.zzd;

public final class MessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder strongBinder = parcel.readStrongBinder();
        return new zzd(strongBinder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzd[i];
    }
}
