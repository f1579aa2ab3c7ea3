/*
 * Rebuilds a SafeParcelResponse from a parcel. It reads tagged fields until the end position given
 * by the header. Id 1 holds the version, 2 a nested data parcel and 3 the field mappings, and
 * other ids are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zaj;

public final class SafeParcelResponseCreator implements Parcelable.Creator {


    @Override
    public Object[] newArray(int i) {
        return new SafeParcelResponse[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int beginHeader = ParcelReader.beginHeader(parcel);
        zaj fieldMappings = null;
        int versionCode = 0;
        Parcel dataParcel = null;
        while (parcel.dataPosition() < beginHeader) {
            int readInt = parcel.readInt();
            // The field id sits in the low 16 bits of the tag, so a tag whose low bits are 2
            // selects the data parcel.
            switch (65535 & readInt) {
                case 1:
                    versionCode = ParcelReader.readIntField(parcel, readInt);
                    break;
                case 2:
                    dataParcel = ParcelReader.readParcelField(parcel, readInt);
                    break;
                case 3:
                    fieldMappings = ParcelReader.readParcelableField(parcel, readInt, zaj.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fields missing from the parcel leave the version at 0 and the parcel or mappings null.
        ParcelReader.finishHeader(parcel, beginHeader);
        return new SafeParcelResponse(versionCode, dataParcel, fieldMappings);
    }
}
