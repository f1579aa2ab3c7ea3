/*
 * Rebuilds a zzaj from a parcel written as a tagged field list. Each field header's low 16 bits
 * select one of four fields, and unknown ids are skipped. Fields that are absent keep their
 * defaults of 1, 1, -1 and -1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.zzaj;

public final class TimedParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        long secondLong = -1L;
        long firstLong = -1L;
        int firstInt = 1;
        int secondInt = 1;
        // end is the parcel position where this object's data stops, taken from its header. The
        // loop reads fields only up to it.
        int end = ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                case 1:
                    firstInt = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    secondInt = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    firstLong = ParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    secondLong = ParcelReader.readLong(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at end.
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments are passed in field-id order: ids 1 and 2 as ints, then ids 3 and 4 as longs.
        return new zzaj(firstInt, secondInt, firstLong, secondLong);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns an array of the requested size with every slot null.
        return new zzaj[size];
    }
}
