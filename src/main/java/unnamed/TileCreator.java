/*
 * Rebuilds a maps Tile from a Parcel. It reads the end offset, then matches each field by the low
 * 16 bits of its header int: 2 and 3 are ints, 4 is a byte array and any other id is skipped.
 * Missing fields stay at 0 or null, and a repeated id overwrites the earlier value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.Tile;

public final class TileCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        byte[] data = null;
        int firstInt = 0;
        int secondInt = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = header & 65535;
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        data = ParcelReader.createByteArray(parcel, header);
                    }
                } else {
                    secondInt = ParcelReader.readInt(parcel, header);
                }
            } else {
                firstInt = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.finishHeader(parcel, end);
        // The values from fields 2 and 3 go in as the first two arguments, followed by the byte
        // array.
        return new Tile(firstInt, secondInt, data);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Tile[i];
    }
}
