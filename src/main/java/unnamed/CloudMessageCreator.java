/*
 * Rebuilds a CloudMessage from a safe-parcel encoded Parcel. Field 1 holds the wrapped Intent,
 * every other field id is skipped, and the reader then checks that the cursor stopped exactly at
 * the object's end.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CloudMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((0xffff & header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
                continue;
            }
            // If field 1 appears more than once, the last Intent read wins; if it never appears,
            // the message is built with a null Intent.
            intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CloudMessage(intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CloudMessage[size];
    }
}
