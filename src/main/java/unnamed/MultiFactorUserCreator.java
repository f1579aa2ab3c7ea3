/*
 * Rebuilds a zzae object from a Parcel. It reads the object header to get the end offset, then
 * reads one field header after another until that offset. It dispatches on the field id to read a
 * list of phone factor infos, three nested parcelables and a string, and it skips unknown ids, so
 * extra fields do not break reading.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.zzae;
import com.google.firebase.auth.internal.zzag;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.auth.zze;

import java.util.ArrayList;

public final class MultiFactorUserCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      // A field that is absent from the parcel stays null and goes to the zzae constructor as
      // null.
      ArrayList phoneInfos = null;
      zzag zzagValue = null;
      String text = null;
      zze zzeValue = null;
      zzx zzxValue = null;
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of the header hold the field id; the full header goes to each read
         // call.
         switch (0xffff & header) {
            case 1:
               phoneInfos = ParcelReader.readTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
               break;
            case 2:
               zzagValue = ParcelReader.readParcelable(parcel, header, zzag.CREATOR);
               break;
            case 3:
               text = ParcelReader.readString(parcel, header);
               break;
            case 4:
               zzeValue = ParcelReader.readParcelable(parcel, header, zze.CREATOR);
               break;
            case 5:
               zzxValue = ParcelReader.readParcelable(parcel, header, zzx.CREATOR);
               break;
            default:
               ParcelReader.skipField(parcel, header);
               break;
         }
      }
      ParcelReader.ensureAtEnd(parcel, end);
      return new zzae(phoneInfos, zzagValue, text, zzeValue, zzxValue);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzae[size];
   }
}
