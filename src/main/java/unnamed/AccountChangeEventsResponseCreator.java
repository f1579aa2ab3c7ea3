/*
 * Rebuilds an AccountChangeEventsResponse from a Parcel by reading tagged fields until the end
 * position taken from the header. Field 1 supplies an int and field 2 a typed list of
 * AccountChangeEvent; every other field is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.AccountChangeEventsResponse;

import java.util.ArrayList;

public final class AccountChangeEventsResponseCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEventsResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Parcel parcel2 = parcel;
        int end = ParcelReader.readHeader(parcel2);
        int i = 0;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the field header hold the field id; for example 0x00080002 masked
            // with 0xFFFF gives id 2, the event list.
            int i2 = 65535 & readInt;
            if (i2 == 1) {
                i = ParcelReader.readInt(parcel2, readInt);
            } else if (i2 != 2) {
                // Unknown ids are skipped; if field 1 or 2 never appears, the response gets 0 or a
                // null list.
                ParcelReader.skipField(parcel2, readInt);
            } else {
                arrayList = ParcelReader.readTypedList(parcel2, readInt, AccountChangeEvent.CREATOR);
            }
        }
        // The position is checked against the header's end before the response is built.
        ParcelReader.checkEnd(parcel2, end);
        return new AccountChangeEventsResponse(i, arrayList);
    }
}
