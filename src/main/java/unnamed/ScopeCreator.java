/*
 * Reads a Scope from a parcel as a sequence of tagged fields until the end offset given by the
 * object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

/**
 * Creates {@link Scope} instances from a Parcel.
 */
public final class ScopeCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel p) {
        // Returns the parcel position where this object's data ends, which bounds the loop.
        int t = ParcelReader.validateObjectHeader(p);
        int version = 0;
        String id = null;
        while (p.dataPosition() < t) {
            int s = p.readInt();
            // The low 16 bits of each field header are the field id: 1 is the version and 2 the
            // scope id.
            switch (65535 & s) {
                case 1:
                    version = ParcelReader.readInt(p, s);
                    break;
                case 2:
                    id = ParcelReader.createString(p, s);
                    break;
                default:
                    // Unknown fields are skipped so newer data with extra fields can still be
                    // read.
                    ParcelReader.skipUnknownField(p, s);
            }
        }
        ParcelReader.ensureAtEnd(p, t);
        // Absent fields keep their defaults, version 0 and a null id.
        return new Scope(version, id);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
