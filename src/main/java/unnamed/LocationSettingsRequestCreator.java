/*
 * Rebuilds a LocationSettingsRequest from a Parcel. It reads the end offset from the header, then
 * walks the tagged fields until it reaches that offset. Field 1 is a typed list of
 * LocationRequest, fields 2 and 3 are booleans and field 5 is a zzae; any other field is skipped.
 * Fields that are missing keep null or false. Because fields are matched by id, their order in the
 * parcel does not matter, and a repeated id overwrites the earlier value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.zzae;

import java.util.ArrayList;

public final class LocationSettingsRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        ArrayList requests = null;
        zzae extra = null;
        boolean booleanField2 = false;
        boolean booleanField3 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits hold the field id, and the full header int is passed on to the
            // readers.
            int fieldId = header & 65535;
            if (fieldId != 1) {
                if (fieldId == 2) {
                    booleanField2 = ParcelReader.readBoolean(parcel, header);
                } else if (fieldId == 3) {
                    booleanField3 = ParcelReader.readBoolean(parcel, header);
                } else if (fieldId != 5) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    extra = ParcelReader.readParcelable(parcel, header, zzae.CREATOR);
                }
            } else {
                requests = ParcelReader.createTypedArrayList(parcel, header, LocationRequest.CREATOR);
            }
        }
        ParcelReader.finishHeader(parcel, end);
        // The booleans for fields 2 and 3 are passed in that order, between the list and the zzae.
        return new LocationSettingsRequest(requests, booleanField2, booleanField3, extra);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationSettingsRequest[i];
    }
}
