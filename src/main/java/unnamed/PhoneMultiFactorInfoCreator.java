/*
 * Rebuilds a PhoneMultiFactorInfo from a parcel. The object header gives the end position, and
 * each field header read inside the loop tells which field follows. Field ids 1 and 2 are strings,
 * 3 is a long and 4 is a string, and any other id is skipped. After the loop the parcel must sit
 * exactly at the end position. The fields are then passed to the constructor in id order 1 to 4.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PhoneMultiFactorInfo;

public final class PhoneMultiFactorInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's data stops, so the loop never reads into
        // data that follows.
        int end = ParcelReader.validateObjectHeader(parcel);
        String secondField = null;
        String fourthField = null;
        long thirdField = 0;
        String firstField = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits hold the field id, for example 0x10003 gives id 3, and the full
            // header goes to the reader.
            switch (65535 & readInt) {
                case 1:
                    firstField = ParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    secondField = ParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    thirdField = ParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    fourthField = ParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped so the loop can keep reading the fields after them.
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Fields absent from the parcel stay null, or 0 for the long.
        return new PhoneMultiFactorInfo(firstField, secondField, thirdField, fourthField);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PhoneMultiFactorInfo[i];
    }
}
