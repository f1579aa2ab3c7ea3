/*
 * Rebuilds a zzr from a Parcel: ParcelReader first reads the object header to get the offset where
 * this object ends, then the loop reads field headers until that offset. Field ids 1 to 5 fill an
 * int, a zzt and three strings, and each id read is added to a set handed to the constructor.
 * Other ids are skipped, so unknown fields do not break reading.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.zzr;
import com.google.android.gms.auth.api.accounttransfer.zzt;

import java.util.HashSet;

public final class AccountTransferResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.validateObjectHeader(parcel);
    HashSet<Integer> hashSet = new HashSet<>();
    int i = 0;
    zzt transferData = null;
    String str = null;
    String str2 = null;
    String str3 = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The low 16 bits of the header select the field; e.g. a header whose low half is 3 is read
      // as the first string.
      switch (65535 & header) {
        case 1:
          i = ParcelReader.readInt(parcel, header);
          hashSet.add(1);
          break;
        case 2:
          transferData = ParcelReader.createParcelable(parcel, header, zzt.CREATOR);
          hashSet.add(2);
          break;
        case 3:
          str = ParcelReader.createString(parcel, header);
          hashSet.add(3);
          break;
        case 4:
          str2 = ParcelReader.createString(parcel, header);
          hashSet.add(4);
          break;
        case 5:
          str3 = ParcelReader.createString(parcel, header);
          hashSet.add(5);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Reading must stop exactly on the end offset; a position past it means a field read ran
    // beyond this object, and a ParseException is thrown.
    if (parcel.dataPosition() == end) {
      return new zzr(hashSet, i, transferData, str, str2, str3);
    }
    throw new ParcelReader.ParseException("Overread allowed size end=" + end, parcel);
  }

  @Override
  public final Object[] newArray(int i) {
    // Array of the requested length, all slots null.
    return new zzr[i];
  }
}
