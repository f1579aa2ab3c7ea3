/*
 * Bundles a pending request with its service bridge, intent and context so that a later result
 * code can be dispatched.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class ServiceRequest {
    public final ServiceBridge host;
    public final PendingRequest request;
    public final Intent intent;
    public final Context context;

    public ServiceRequest(ServiceBridge serviceBridge, PendingRequest pendingRequest, Intent intent, Context context) {
        this.host = serviceBridge;
        this.request = pendingRequest;
        this.intent = intent;
        this.context = context;
    }

    /**
     * Posting to host.handler runs the ServiceRunnable on that handler's thread rather than the
     * caller's, and code is passed through unchanged.
     */
    public final void dispatch(int code) {
        // 通知bridge进行调度
        this.host.handler.post(new ServiceRunnable(host, request, 6, code));
    }
}
