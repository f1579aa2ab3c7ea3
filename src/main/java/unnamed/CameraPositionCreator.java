/*
 * Rebuilds a CameraPosition from a parcel by reading a header that gives the end position, then
 * reading tagged fields until that position and passing them to the CameraPosition constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraPositionCreator
  implements Parcelable.Creator<CameraPosition> {
  @Override
  public final CameraPosition createFromParcel(Parcel parcel) {
    // n is the parcel position where this object's data ends; fields absent from the parcel keep
    // the null or 0.0 defaults below.
    int n = ParcelReader.readHeader(parcel);
    LatLng latLng = null;
    float zoom = 0.0F;
    float tilt = 0.0F;
    float bearing = 0.0F;
    while (parcel.dataPosition() < n) {
      int k = parcel.readInt();
      // The low 16 bits of each header int hold the field id. Ids 2 to 5 fill latLng, zoom, tilt
      // and bearing, and any other id is skipped, so unknown fields are passed over rather than
      // misread.
      switch (0xFFFF & k) {
        default:
          ParcelReader.skipField(parcel, k);
          break;
        case 2:
          latLng = ParcelReader.readParcelable(parcel, k, LatLng.CREATOR);
          break;
        case 3:
          zoom = ParcelReader.readFloat(parcel, k);
          break;
        case 4:
          tilt = ParcelReader.readFloat(parcel, k);
          break;
        case 5:
          bearing = ParcelReader.readFloat(parcel, k);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, n);
    return new CameraPosition(latLng, zoom, tilt, bearing);
  }

  @Override
  public final CameraPosition[] newArray(int i) {
    return new CameraPosition[i];
  }
}
