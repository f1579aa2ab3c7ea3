/*
 * Applies one event's value to the owner's property store. A null value from b0 removes the
 * property; otherwise the property is set.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzp;

public final class EventDispatchTask implements Runnable {

    public final QueryOwner owner;
    public final zzaa event;
    public final zzp params;

    public EventDispatchTask(QueryOwner QueryOwner, zzaa zzaa, zzp params) {
        this.owner = QueryOwner;
        this.event = zzaa;
        this.params = params;
    }

    @Override
    public final void run() {
        // The store must report itself initialized before any change is made.
        owner.propertyStore.checkInitialized();
        if (event.f.b0() == null) {
            owner.propertyStore.removeProperty(event, params);
            return;
        }
        owner.propertyStore.setProperty(event, params);
    }
}
