/*
 * Rebuilds a CredentialPickerConfig from a parcel. It reads the object header to learn where the
 * object ends, then reads tagged fields until the parcel reaches that position. Each field is
 * chosen by the id in the low 16 bits of its header: ids 1 to 3 are the three flags, 4 is the
 * prompt and 1000 is the version. Fields that are absent keep false or 0, and unknown ids are
 * skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

public final class CredentialPickerConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int version = 0;
        boolean showAddAccountButton = false;
        boolean showCancelButton = false;
        boolean forNewAccount = false;
        int prompt = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The lower 16 bits of the header hold the field id
            int fieldId = 0xffff & header;
            if (fieldId == 1) {
                showAddAccountButton = ParcelReader.readBooleanField(parcel, header);
            } else if (fieldId == 2) {
                showCancelButton = ParcelReader.readBooleanField(parcel, header);
            } else if (fieldId == 3) {
                forNewAccount = ParcelReader.readBooleanField(parcel, header);
            } else if (fieldId == 4) {
                prompt = ParcelReader.readIntField(parcel, header);
            } else if (fieldId != 1000) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                version = ParcelReader.readIntField(parcel, header);
            }
        }
        // Called with the end position from the header, after the loop has consumed every field up
        // to it.
        ParcelReader.finish(parcel, end);
        return new CredentialPickerConfig(version, showAddAccountButton, showCancelButton, forNewAccount, prompt);
    }

    @Override
    public final Object[] newArray(int size) {
        // Entries start out null; the platform fills them when it reads a typed array.
        return new CredentialPickerConfig[size];
    }
}
