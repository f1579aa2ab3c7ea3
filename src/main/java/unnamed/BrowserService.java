/*
 * Declares root lookup for a client package, uid and hints, and loading a parent's children as
 * Parcels into a ResultWrapper.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;

public interface BrowserService {

	void loadChildren(String parentId, ResultWrapper<List<Parcel>> result);

	BrowserRootInfo getRoot(String clientPackageName, int clientUid, Bundle rootHints);

}
