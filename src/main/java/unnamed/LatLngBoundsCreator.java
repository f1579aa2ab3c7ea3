/*
 * Parcel creator that rebuilds LatLngBounds from a field-tagged parcel. Field 2 supplies the first
 * LatLng and field 3 the second, and all other fields are skipped. A point whose field never
 * appears stays null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        LatLng latLng = null;
        LatLng latLng2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. For example, a
            // header whose low bits are 3 fills the second point.
            char c = (char) readInt;
            if (c == 2) {
                latLng = ParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
            } else if (c != 3) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                latLng2 = ParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
            }
        }
        // Checks that reading stopped at the end offset from the header.
        ParcelReader.ensureAtEnd(parcel, end);
        return new LatLngBounds(latLng, latLng2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LatLngBounds[i];
    }
}
