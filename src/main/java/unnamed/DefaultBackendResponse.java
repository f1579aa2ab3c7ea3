/*
 * Immutable pair of a backoff status and a delay in milliseconds, comparable with any
 * BackoffResult through its getters.
 */
package unnamed;

import java.util.Objects;

public final class DefaultBackendResponse extends BackoffResult {
    public final BackoffResult.Status status;
    public final long nextRequestWaitMillis;

    public DefaultBackendResponse(BackoffResult.Status status2, long j) {
        // equals and hashCode dereference status, so a null one is refused when the object is
        // built.
        Objects.requireNonNull(status2, "Null status");
        this.status = status2;
        this.nextRequestWaitMillis = j;
    }

    @Override
    public long getDelayMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public BackoffResult.Status getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BackoffResult)) {
            return false;
        }
        BackoffResult backoffResult = (BackoffResult) obj;
        // Two results match only when both the status and the delay are equal.
        if (!this.status.equals(backoffResult.getStatus()) || this.nextRequestWaitMillis != backoffResult.getDelayMillis()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The status hash is XORed with 1000003 and then multiplied by it. The delay's two 32-bit
        // halves, folded together, are XORed into that.
        int hashCode = (this.status.hashCode() ^ 1000003) * 1000003;
        long j = this.nextRequestWaitMillis;
        return hashCode ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public String toString() {
        // The text label reads BackendResponse, not the class name.
        StringBuilder t = StringUtils.newBuilder("BackendResponse{status=");
        t.append(this.status);
        t.append(", nextRequestWaitMillis=");
        t.append(this.nextRequestWaitMillis);
        t.append("}");
        return t.toString();
    }
}
