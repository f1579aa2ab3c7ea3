/*
 * Api client in which each method declared here throws UnsupportedOperationException carrying the
 * message given at construction. This holds even for isConnected and disconnect, so no call on it
 * returns a default value. It fills a place where an ApiClient is expected but none of these
 * operations may be used.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

public class UnsupportedGoogleApiClient extends ApiClient {

    /**
     * Every exception thrown by this class carries this message.
     */
    public final String message;

    public UnsupportedGoogleApiClient(String message) {
        this.message = message;
    }

    @Override
    public ConnectionResult blockingConnect() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public ConnectionResult blockingConnectTimed(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public PendingResult2<Status> clearDefaultAccount() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public void connect() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public void disconnect() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public boolean isConnected() {
        // The status check also throws instead of returning false, so code that only asks about
        // the connection gets the exception too.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
        throw new UnsupportedOperationException(this.message);
    }
}
