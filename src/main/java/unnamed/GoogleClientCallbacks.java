package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Connection failures of the Google client need no handling here: a failed sign-in comes back as
 * the result of the sign-in intent.
 */
public final class GoogleClientCallbacks implements ye0.c {
    public static final GoogleClientCallbacks INSTANCE = new GoogleClientCallbacks();

    @Override
    public void e(ConnectionResult result) {
    }
}
