/*
 * Rebuilds an AccountChangeEventsRequest from a Parcel laid out as tagged fields. createFromParcel
 * reads an outer header to get the end position, then reads field headers until that position is
 * reached. It picks each field by the low 16 bits of its header and hands the full header to the
 * matching ParcelReader call. Fields that never appear keep their defaults of 0, 0, null and null,
 * and newArray supplies typed arrays.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEventsRequest;

public final class AccountChangeEventsRequestCreator
    implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read only while dataPosition is below this end value, which later goes to
        // ensureEnd.
        int end = ParcelReader.readHeader(parcel);
        int firstValue = 0;
        int secondValue = 0;
        String text = null;
        Account account = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Masking with 0xFFFF keeps only the low 16 bits, so two headers that differ only in
            // their high bits select the same case.
            switch (0xFFFF & header) {
                default: {
                    // Unrecognised ids are skipped rather than failing the whole read, so the loop
                    // moves on to the next header.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 4: {
                    account = ParcelReader.readParcelable(
                            parcel, header, Account.CREATOR);
                    break;
                }
                case 3: {
                    text = ParcelReader.readString(parcel, header);
                    break;
                }
                case 2: {
                    secondValue = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 1: {
                    firstValue = ParcelReader.readInt(parcel, header);
                    break;
                }
            }
        }
        ParcelReader.ensureEnd(parcel, end);
        // The constructor takes the values in field-id order 1, 2, 3, 4, whatever order they
        // appeared in the parcel.
        return new AccountChangeEventsRequest(firstValue, secondValue, text, account);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEventsRequest[size];
    }
}
