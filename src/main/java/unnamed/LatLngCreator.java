/*
 * Rebuilds a LatLng from a parcel. It reads the object header to find where the object ends, then
 * reads fields until that position, taking field 2 as latitude and field 3 as longitude and
 * skipping all others. Finally it checks that reading stopped exactly at the end. A field that is
 * absent leaves its coordinate at 0.0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = ParcelReader.validateObjectHeader(parcel);
        double lat = 0.0;
        double lng = 0.0;
        while (parcel.dataPosition() < n) {
            int m = parcel.readInt();
            // The low 16 bits of each field header select the field id.
            switch (0xffff & m) {
                default:
                    ParcelReader.skipUnknownField(parcel, m);
                    break;
                case 3:
                    lng = ParcelReader.readDouble(parcel, m);
                    break;
                case 2:
                    lat = ParcelReader.readDouble(parcel, m);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, n);
        return new LatLng(lat, lng);
    }

    @Override
    public final Object[] newArray(int n) {
        return new LatLng[n];
    }
}
