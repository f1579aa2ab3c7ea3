/*
 * Immutable Event holding a non-null payload and priority. The constructor's code argument is not
 * stored, and getCode returns null. equals accepts any Event with a null code and an equal payload
 * and priority. hashCode mixes those same two fields into a fixed seed, so equal events hash
 * alike.
 */
package unnamed;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;

import java.util.Objects;

public final class PayloadEvent<T> extends Event<T> {
    public final T payload;
    public final Priority priority;
    public PayloadEvent(Integer code, T payload, Priority priority) {
        // Passing null throws NullPointerException with this message before any field is set.
        Objects.requireNonNull(payload, "Null payload");
        this.payload = payload;
        Objects.requireNonNull(priority, "Null priority");
        this.priority = priority;
    }

    @Override
    public Integer getCode() {
        return null;
    }

    @Override
    public T getPayload() {
        return payload;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            Event<?> that = (Event<?>) o;
            // The comparison goes through the Event getters, so instances of other Event classes
            // can equal this one.
            return that.getCode() == null
                    && this.payload.equals(that.getPayload())
                    && this.priority.equals(that.getPriority());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // starting value for a null code: 1000003 * 1000003
        int h = 0xd5009d89;
        h ^= payload.hashCode();
        h *= 1000003;
        h ^= priority.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Event{"
                + "code=null, "
                + "payload=" + payload + ", "
                + "priority=" + priority
                + "}";
    }
}
