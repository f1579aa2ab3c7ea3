package unnamed;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationResult;

import java.util.Collections;
import java.util.List;

public final class LocationResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        List list = Collections.emptyList();
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the header. Only field 1 is read. If it is
            // absent, the list stays empty.
            if (((char) readInt) != 1) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                list = ParcelReader.createTypedList(parcel, readInt, Location.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return LocationResult.create(list);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationResult[i];
    }
}
