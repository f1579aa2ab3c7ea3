/*
 * Writes and reads the event type zzkl as a parcel of numbered fields inside an object header.
 * writeToParcel() emits fields 1 to 8 in order and closes the header with finishObjectHeader().
 * createFromParcel() reads field headers until the recorded end and dispatches on the field id,
 * then builds the event from what it found. Unknown fields are skipped. Absent fields keep their
 * defaults of 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzkl;

public final class EventParcelableCreator implements Parcelable.Creator {
    public static void writeToParcel(zzkl event, Parcel parcel, int flags) {
        int headerStart = ListUtils.beginObjectHeader(parcel, 20293);
        int version = event.d;
        // Fixed-size fields get an explicit header carrying their byte size: 4 for this int, 8 for
        // the long and the double.
        ListUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        ListUtils.writeString(parcel, 2, event.e, false);
        long timestamp = event.f;
        ListUtils.writeHeader(parcel, 3, 8);
        parcel.writeLong(timestamp);
        ListUtils.writeLongObject(parcel, 4, event.g, false);
        // Field 5 is written with a null Float, not with a value taken from the event.
        ListUtils.writeFloatObject(parcel, 5, (Float) null, false);
        ListUtils.writeString(parcel, 6, event.h, false);
        ListUtils.writeString(parcel, 7, event.i, false);
        Double doubleValue = event.j;
        // Field 8 is left out entirely when the double is null.
        if (doubleValue != null) {
            ListUtils.writeHeader(parcel, 8, 8);
            parcel.writeDouble(doubleValue.doubleValue());
        }
        ListUtils.finishObjectHeader(parcel, headerStart);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzkl[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String name = null;
        Long longValue = null;
        Float floatValue = null;
        String stringValue = null;
        String origin = null;
        Double doubleValue = null;
        int version = 0;
        long timestamp = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the header int. For example, a header whose low
            // half is 3 is read as the timestamp.
            switch (65535 & readInt) {
                case 1:
                    version = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    name = ParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    timestamp = ParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    longValue = ParcelReader.readLongObject(parcel, readInt);
                    break;
                case 5:
                    floatValue = ParcelReader.readFloatObject(parcel, readInt);
                    break;
                case 6:
                    stringValue = ParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    origin = ParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    int size = ParcelReader.readSize(parcel, readInt);
                    // A zero-size field 8 reads as a null double. Otherwise the size is checked
                    // against 8 before the double is read.
                    if (size != 0) {
                        ParcelReader.checkSize(parcel, size, 8);
                        doubleValue = Double.valueOf(parcel.readDouble());
                        break;
                    } else {
                        doubleValue = null;
                        break;
                    }
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzkl(version, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
    }
}
