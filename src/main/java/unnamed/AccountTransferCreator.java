/*
 * Rebuilds a zzl object from a Parcel whose body is a run of tagged fields bounded by an object
 * header. createFromParcel reads the header to learn where the object ends. It then reads one
 * field header at a time and dispatches on its id: a version code, a typed list of zzr entries, an
 * int type, a nested zzo, and unknown ids are skipped. The ids actually met are collected, so the
 * built object can tell present fields from defaults.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.zzl;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.accounttransfer.zzr;

import java.util.ArrayList;
import java.util.HashSet;

public final class AccountTransferCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // Holds the ids of the fields that appeared; a field absent from the parcel keeps its
        // default of 0 or null, and its id is missing from this set.
        HashSet<Integer> fieldIds = new HashSet<>();
        int versionCode = 0;
        ArrayList entries = null;
        zzo info = null;
        int type = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits pick the field, but the whole header is passed on so the reader
            // can consume that field's payload.
            switch (0xffff & header) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    fieldIds.add(1);
                    break;
                case 2:
                    entries = ParcelReader.createTypedList(parcel, header, zzr.CREATOR);
                    fieldIds.add(2);
                    break;
                case 3:
                    type = ParcelReader.readInt(parcel, header);
                    fieldIds.add(3);
                    break;
                case 4:
                    info = ParcelReader.createParcelable(parcel, header, zzo.CREATOR);
                    fieldIds.add(4);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The loop stops once the position reaches or passes end, so any mismatch here means a
        // field's payload ran past the declared size, and parsing fails rather than returning a
        // partly read object.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ParseException(StringUtils.concatInt(37, "Overread allowed size end=", end), parcel);
        }
        return new zzl(fieldIds, versionCode, entries, type, info);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzl[size];
    }
}
