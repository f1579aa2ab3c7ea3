/*
 * Rebuilds a DataHolder from a parcel. It reads tagged fields up to the end given by the header,
 * keeps field ids 1, 2, 3, 4 and 1000, and skips all others. It then constructs the holder and
 * fills f and j from its contents. Fields absent from the parcel keep their defaults of 0 or null.
 */
package unnamed;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new DataHolder[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int statusCode = 0;
        Bundle bundle = null;
        CursorWindow[] windows = null;
        String[] columns = null;
        int end = ParcelReader.validateHeader(parcel);
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id is held in the low 16 bits of the header
            switch (0xffff & header) {
                case 1:
                    columns = ParcelReader.readStringArray(parcel, header);
                    break;
                case 2:
                    windows = ParcelReader.readTypedArray(parcel, header, CursorWindow.CREATOR);
                    break;
                case 3:
                    statusCode = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                case 1000:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        DataHolder dataHolder = new DataHolder(versionCode, columns, windows, statusCode, bundle);
        // Maps each string of e to its array index; a repeated string keeps the last index.
        dataHolder.f = new Bundle();
        for (int i = 0; i < dataHolder.e.length; i++) {
            dataHolder.f.putInt(dataHolder.e[i], i);
        }
        dataHolder.j = new int[dataHolder.g.length];
        // Each step cancels rowOffset, leaving g[i]'s start position plus its row count, which
        // becomes j[i+1]. Windows starting at 0 with 10 rows and at 10 with 5 rows give j = {0,
        // 10}; a second window starting at 8 would still get 10.
        int rowOffset = 0;
        for (int i = 0; i < dataHolder.g.length; i++) {
            dataHolder.j[i] = rowOffset;
            rowOffset += dataHolder.g[i].getNumRows() - (rowOffset - dataHolder.g[i].getStartPosition());
        }
        return dataHolder;
    }
}
