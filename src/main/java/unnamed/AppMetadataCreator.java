/*
 * Rebuilds a zzp from a parcel laid out as a run of tagged fields. createFromParcel first reads
 * where this object's data ends. It then reads one header int per field and dispatches on the
 * field id to a typed ParcelReader call. Finally it passes every collected value to the zzp
 * constructor. A field missing from the parcel keeps the default set before the loop, so the
 * object is still built. newArray serves the Parcelable.Creator contract for arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;

public final class AppMetadataCreator implements Parcelable.Creator<zzp> {
    @Override
    public final zzp createFromParcel(Parcel parcel) {
        long field22 = 0;
        String field2 = null;
        // end bounds the loop, so reading stops at this object's last field.
        int end = ParcelReader.readHeaderEnd(parcel);
        String field3 = null;
        String field4 = null;
        String field5 = null;
        long field6 = 0;
        long field7 = 0;
        String field8 = null;
        // Ids 9 and 16 default to true, so leaving them out of the parcel is not the same as
        // writing false.
        boolean field9 = true;
        boolean field10 = false;
        // The default for id 11 is Integer.MIN_VALUE widened to long, not 0.
        long field11 = -2147483648L;
        String field12 = null;
        long field13 = 0;
        long field14 = 0;
        int field15 = 0;
        boolean field16 = true;
        boolean field18 = false;
        String field19 = null;
        Boolean field21 = null;
        String field24 = null;
        // Id 25 is the only String field whose default is non-null.
        String field25 = "";
        ArrayList<String> field23 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Masking keeps the low 16 bits as the field id. For example, a header of 0x0008000B
            // selects id 11. The full header is still passed to each reader.
            switch (0xFFFF & header) {
                case 2:
                    field2 = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    field3 = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    field4 = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    field5 = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    field6 = ParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    field7 = ParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    field8 = ParcelReader.readString(parcel, header);
                    break;
                case 9:
                    field9 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    field10 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    field11 = ParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    field12 = ParcelReader.readString(parcel, header);
                    break;
                case 13:
                    field13 = ParcelReader.readLong(parcel, header);
                    break;
                case 14:
                    field14 = ParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    field15 = ParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    field16 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    field18 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    field19 = ParcelReader.readString(parcel, header);
                    break;
                case 21:
                    field21 = ParcelReader.readBooleanObject(parcel, header);
                    break;
                case 22:
                    field22 = ParcelReader.readLong(parcel, header);
                    break;
                case 23:
                    field23 = ParcelReader.readStringList(parcel, header);
                    break;
                case 24:
                    field24 = ParcelReader.readString(parcel, header);
                    break;
                case 25:
                    field25 = ParcelReader.readString(parcel, header);
                    break;
                // Ids with no case, including 1, 17 and 20, are skipped rather than rejected, so
                // extra fields do not stop the read.
                default:
                    ParcelReader.skip(parcel, header);
                    break;
            }
        }
        // Runs only after the loop, so the final position is checked against end once every field
        // has been consumed.
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow ascending field id without 17 and 20. Reordering them would silently
        // swap same-typed values, such as two Strings or two longs.
        return new zzp(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field18, field19, field21, field22, field23, field24, field25);
    }

    @Override
    public final zzp[] newArray(int size) {
        // Returns an array of size null slots for the Parcelable framework to fill.
        return new zzp[size];
    }

}
