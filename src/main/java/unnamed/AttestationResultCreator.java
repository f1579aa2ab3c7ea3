/*
 * Rebuilds a zza from a parcel by walking its fields up to the end offset from the header. It
 * keeps only the string in field 2 and skips every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.safetynet.zza;

public final class AttestationResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String result = null;
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            // the low 16 bits hold the field id; only field 2 is read
            if ((0xffff & fieldHeader) != 2) {
                ParcelReader.skipField(parcel, fieldHeader);
                continue;
            }
            // If field 2 occurs twice, the later value wins; if it is absent, the result stays
            // null.
            result = ParcelReader.readString(parcel, fieldHeader);
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zza(result);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zza[i];
    }
}
