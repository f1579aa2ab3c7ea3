package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public final class ConnectionFailureHandler implements ye0.c {
    public final ag0 resultHolder;

    public ConnectionFailureHandler(ag0 resultHolder) {
        this.resultHolder = resultHolder;
    }

    /**
     * The ConnectionResult is ignored; every failure sets a Status with code 8.
     */
    @Override
    public final void e(ConnectionResult result) {
        resultHolder.setResult(new Status(8));
    }
}
