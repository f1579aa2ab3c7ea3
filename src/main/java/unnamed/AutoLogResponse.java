/*
 * Immutable value holding a single wait time in milliseconds, with equality, hashing and text
 * based on that value alone.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.LogResponse;

public final class AutoLogResponse extends LogResponse {
    public final long nextRequestWaitMillis;

    public AutoLogResponse(long j) {
        this.nextRequestWaitMillis = j;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LogResponse counts as equal when its getter reports the same wait, whatever its
        // concrete class.
        if (!(obj instanceof LogResponse) || this.nextRequestWaitMillis != ((LogResponse) obj).getNextRequestWaitMillis()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long j = this.nextRequestWaitMillis;
        // Folds the high 32 bits into the low ones before mixing; for j = 1 the result is 1000003
        // ^ 1 = 1000002.
        return 1000003 ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder t = StringUtils.newBuilder("LogResponse{nextRequestWaitMillis=");
        t.append(this.nextRequestWaitMillis);
        t.append("}");
        return t.toString();
    }
}
