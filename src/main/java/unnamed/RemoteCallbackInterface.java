/*
 * Browser service that also takes a string request answered through a Parcel result wrapper.
 */
package unnamed;

import android.os.Parcel;

public interface RemoteCallbackInterface extends BrowserService {
    void requestWithCallback(String value, ResultWrapper<Parcel> callback);
}
