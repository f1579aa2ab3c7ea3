/*
 * Action that deletes the stored files of one session, but only when the session's state is
 * terminal. A non-terminal state throws ErrorCodeException carrying the session id before anything
 * is deleted. A terminal session loses the file for its key, attempt and timestamp if that file
 * exists. Only when the state is 5 or 6 is the whole directory for its key deleted as well.
 * execute returns null.
 */
package unnamed;

import java.io.File;

public final class SessionDeleteTask implements Action {

    public final ErrorHandler store;
    public final int sessionId;

    @Override
    public final Object execute() {
        ErrorHandler store = this.store;
        int sessionId = this.sessionId;
        SessionRecord recordSnapshot = store.getSession(sessionId);
        // This check runs before any deletion, so a rejected session leaves every file in place.
        if (!SessionStates.isTerminal(recordSnapshot.metadata.state)) {
            throw new ErrorCodeException(
                    String.format(
                            "Could not safely delete session %d because it is not in a terminal state.",
                            sessionId),
                    sessionId);
        }
        // Phase 1: Drop the session file
        AppConfig config = store.config;
        File file = config.getSessionFile(recordSnapshot.metadata.key, recordSnapshot.attempt, recordSnapshot.metadata.timestamp);
        if (file.exists()) {
            // The path is rebuilt from the same key, attempt and timestamp, so it names the file
            // just checked.
            AppConfig.deleteFile(config.getSessionFile(recordSnapshot.metadata.key, recordSnapshot.attempt, recordSnapshot.metadata.timestamp));
        }
        SessionMetadata metaData = recordSnapshot.metadata;
        // Terminal states other than 5 and 6 keep the session directory.
        if (metaData.state == 5 || metaData.state == 6) {
            // Phase 2: Delete session directory.
            AppConfig config2 = store.config;
            File dir = config2.getSessionDir(recordSnapshot.metadata.key);
            if (dir.exists()) {
                AppConfig.deleteFile(config2.getSessionDir(recordSnapshot.metadata.key));
            }
        }
        return null;
    }

    public SessionDeleteTask(ErrorHandler store, int sessionId) {
        this.store = store;
        this.sessionId = sessionId;
    }
}
