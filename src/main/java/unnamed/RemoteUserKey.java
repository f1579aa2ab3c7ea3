/*
 * Wraps a MediaSessionManager.RemoteUserInfo built from a package name, pid and uid so it can
 * serve as a value key. Equality and hashing both rest on that info object.
 */
package unnamed;

import android.media.session.MediaSessionManager;

import java.util.Objects;

public final class RemoteUserKey {
    public final MediaSessionManager.RemoteUserInfo userInfo;

    public RemoteUserKey(String packageName, int pid, int uid) {
        this.userInfo = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            boolean isEqual = false;
            if (!(other instanceof RemoteUserKey)) {
                return false;
            } else {
                RemoteUserKey otherKey = (RemoteUserKey) other;
                // Two keys match only when their RemoteUserInfo objects are equal, and hashCode
                // hashes that same object so equal keys share a hash.
                if (this.userInfo.equals(otherKey.userInfo)) {
                    isEqual = true;
                }

                return isEqual;
            }
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.userInfo);
    }
}
