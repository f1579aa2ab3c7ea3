/*
 * Two callbacks, one taking an exception and one a persisted installation entry, each returning a
 * boolean.
 */
package unnamed;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface TaskFailureHandler {
    boolean handleException(Exception exc);

    boolean handleResult(PersistedInstallationEntry result);
}
