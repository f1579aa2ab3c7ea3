/*
 * Runnable that hands a zzp request to the owner's handler. Each time it runs, it calls prepare on
 * that handler and then process with the request.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzp;

public final class ServiceCallbackTask implements Runnable {
    public final zzp request;
    public final QueryOwner owner;

    @Override
    public final void run() {
        this.owner.handler.prepare();
        this.owner.handler.process(this.request);
    }

    public ServiceCallbackTask(QueryOwner queryOwner, zzp request) {
        this.owner = queryOwner;
        this.request = request;
    }
}
