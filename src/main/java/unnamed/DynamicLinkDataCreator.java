/*
 * Rebuilds DynamicLinkData from a Parcel written as a header followed by tagged fields. Each field
 * header carries an id in its low 16 bits, which picks one of six fields. Fields absent from the
 * parcel keep null or zero defaults.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public final class DynamicLinkDataCreator implements Parcelable.Creator {

    public DynamicLinkDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's data ends.
        int end = ParcelReader.readHeader(parcel);
        String dynamicLink = null;
        String deepLink = null;
        Bundle extensions = null;
        Uri redirectUri = null;
        int minVersion = 0;
        long clickTimestamp = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Masks off the high half of the header to get the field id, e.g. 0x00080003 gives 3.
            // The helpers below take the full header, so they can learn the field's size.
            switch (0xFFFF & header) {
                case 1: {
                    dynamicLink = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 2: {
                    deepLink = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 3: {
                    minVersion = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 4: {
                    clickTimestamp = ParcelReader.readLong(parcel, header);
                    continue;
                }
                case 5: {
                    extensions = ParcelReader.readBundle(parcel, header);
                    continue;
                }
                case 6: {
                    redirectUri = ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    continue;
                }
                // Unknown ids are skipped by their encoded size, so extra fields do not break
                // reading.
                default: {
                    ParcelReader.skipField(parcel, header);
                    continue;
                }
            }
        }
        // Confirms the read stopped exactly at the object's end position.
        ParcelReader.ensureAtEnd(parcel, end);
        return new DynamicLinkData(dynamicLink, deepLink, minVersion, clickTimestamp, extensions, redirectUri);
    }

    @Override
    public final Object[] newArray(int n) {
        // Typed array required by the Parcelable.Creator contract.
        return new DynamicLinkData[n];
    }
}
