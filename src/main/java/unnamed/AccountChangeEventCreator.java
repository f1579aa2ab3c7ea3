/*
 * Rebuilds an AccountChangeEvent from a Parcel written in a header-delimited field format.
 * createFromParcel reads the header to find where the payload ends. It then loops over tagged
 * fields, dispatching on each tag's field number to fill six locals, and skips any tag it does not
 * know. Fields absent from the parcel keep their zero or null defaults. newArray supplies typed
 * arrays for the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;

public final class AccountChangeEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // l is the data position where this object's payload ends, and the loop stops there.
        int l = ParcelReader.readHeader(parcel);
        int id = 0;
        long eventTime = 0;
        String account = null;
        int changeType = 0;
        int changeData = 0;
        String eventType = null;
        while (parcel.dataPosition() < l) {
            int id2 = parcel.readInt();
            // The low 16 bits of the tag hold the field number, so a tag of 0x00080002 masks to 2
            // and fills eventTime.
            switch (65535 & id2) {
                case 1:
                    id = ParcelReader.readInt(parcel, id2);
                    break;
                case 2:
                    eventTime = ParcelReader.readLong(parcel, id2);
                    break;
                case 3:
                    account = ParcelReader.readString(parcel, id2);
                    break;
                case 4:
                    changeType = ParcelReader.readInt(parcel, id2);
                    break;
                case 5:
                    changeData = ParcelReader.readInt(parcel, id2);
                    break;
                case 6:
                    eventType = ParcelReader.readString(parcel, id2);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, id2);
                    break;
            }
        }
        ParcelReader.finishHeader(parcel, l);
        return new AccountChangeEvent(id, eventTime, account, changeType, changeData, eventType);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEvent[size];
    }
}
