/*
 * Runnable that sends a Bundle of default event parameters, together with zzp metadata, to the qt0
 * held in field d of the ry0 connection. When that field is null, it logs instead of sending.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

import java.util.Objects;

public final class SendDefaultParamsTask implements Runnable {
    public final zzp metadata;
    public final Bundle params;
    public final ry0 connection;

    public SendDefaultParamsTask(ry0 connection, zzp metadata, Bundle bundle) {
        this.connection = connection;
        this.metadata = metadata;
        this.params = bundle;
    }

    @Override
    public final void run() {
        qt0 service = this.connection.d;
        // The null check happens when the task runs, not when it is built. On null, one message is
        // logged and nothing is sent.
        if (service == null) {
            this.connection.a.d().f.a("Failed to send default event parameters to service");
            return;
        }
        try {
            Objects.requireNonNull(this.metadata, "null reference");
            service.l0(this.params, this.metadata);
        } catch (RemoteException e) {
            this.connection.a.d().f.b("Failed to send default event parameters to service", e);
        }
    }
}
