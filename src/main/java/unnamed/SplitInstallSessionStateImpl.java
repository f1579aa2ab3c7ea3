/*
 * Immutable value object for a split-install session's state. It holds the id, status, error code,
 * download byte counts, module and language lists, a resolution PendingIntent and split-file
 * intents. Getters return the stored references directly. equals compares against any SessionState
 * through its getters and treats two nulls as equal. hashCode and toString combine the same nine
 * fields in the same order.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import java.util.List;

public final class SplitInstallSessionStateImpl extends SessionState {

    public final int sessionId;
    public final int status;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;

    /**
     * The list fields and resolutionIntent may be null; equals, hashCode and toString each handle
     * null.
     */
    public final List<String> moduleNames;
    public final List<String> languages;

    public final PendingIntent resolutionIntent;

    public final List<Intent> splitFileIntents;

    public SplitInstallSessionStateImpl(int sessionId, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload, List<String> moduleNames, List<String> languages, PendingIntent resolutionIntent, List<Intent> splitFileIntents) {
        this.sessionId = sessionId;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.moduleNames = moduleNames;
        this.languages = languages;
        this.resolutionIntent = resolutionIntent;
        this.splitFileIntents = splitFileIntents;
    }

    @Override
    public final List<String> getModuleNames() {
        return this.moduleNames;
    }

    @Override
    public final List<String> getLanguages() {
        return this.languages;
    }

    @Override
    public final long getBytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final List<Intent> getSplitFileIntents() {
        return this.splitFileIntents;
    }

    @Override
    public final int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut before the field-by-field comparison.
        if (obj == this) {
            return true;
        }
        // Any SessionState implementation can be equal, not just this class. A null argument fails
        // instanceof and returns false.
        if (obj instanceof SessionState) {
            SessionState sessionState = (SessionState) obj;
            // Every field must match. For each nullable field, null matches only null; otherwise
            // equals is delegated to the field.
            if (this.sessionId == sessionState.getSessionId() && this.status == sessionState.getStatus() && this.errorCode == sessionState.getErrorCode() && this.bytesDownloaded == sessionState.getBytesDownloaded() && this.totalBytesToDownload == sessionState.getTotalBytesToDownload() && (this.moduleNames != null ? this.moduleNames.equals(sessionState.getModuleNames()) : sessionState.getModuleNames() == null) && (this.languages != null ? this.languages.equals(sessionState.getLanguages()) : sessionState.getLanguages() == null) && (this.resolutionIntent != null ? this.resolutionIntent.equals(sessionState.getResolutionIntent()) : sessionState.getResolutionIntent() == null) && (this.splitFileIntents != null ? this.splitFileIntents.equals(sessionState.getSplitFileIntents()) : sessionState.getSplitFileIntents() == null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Deprecated
    public final PendingIntent getResolutionIntent() {
        return this.resolutionIntent;
    }

    @Override
    public final int getSessionId() {
        return this.sessionId;
    }

    @Override
    public final int getStatus() {
        return this.status;
    }

    @Override
    public final int hashCode() {
        int sessionId = this.sessionId;
        int status = this.status;
        int errorCode = this.errorCode;
        long bytesDownloaded = this.bytesDownloaded;
        long totalBytesToDownload = this.totalBytesToDownload;
        List<String> moduleNames = this.moduleNames;
        // Null fields contribute 0 to the hash.
        int moduleNamesHash = moduleNames == null ? 0 : moduleNames.hashCode();
        int languagesHash = this.languages == null ? 0 : this.languages.hashCode();
        PendingIntent resolutionIntent = this.resolutionIntent;
        int resolutionIntentHash = resolutionIntent == null ? 0 : resolutionIntent.hashCode();
        List<Intent> splitFileIntents = this.splitFileIntents;
        // Starts from sessionId ^ 1000003, then for each later field multiplies by 1000003 and
        // XORs that field in. Long fields are folded to int by XORing their high and low halves:
        // for example, 2^32 + 5 folds to 1 ^ 5 = 4.
        return ((((((((((((((((sessionId ^ 1000003) * 1000003) ^ status) * 1000003) ^ errorCode) * 1000003) ^ ((int) (bytesDownloaded ^ (bytesDownloaded >>> 32)))) * 1000003) ^ ((int) (totalBytesToDownload ^ (totalBytesToDownload >>> 32)))) * 1000003) ^ moduleNamesHash) * 1000003) ^ languagesHash) * 1000003) ^ resolutionIntentHash) * 1000003) ^ (splitFileIntents != null ? splitFileIntents.hashCode() : 0);
    }

    @Override
    public final long getTotalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public final String toString() {
        int sessionId = this.sessionId;
        int status = this.status;
        int errorCode = this.errorCode;
        long bytesDownloaded = this.bytesDownloaded;
        long totalBytesToDownload = this.totalBytesToDownload;
        // String.valueOf writes "null" for null fields instead of throwing.
        String moduleNamesText = String.valueOf(this.moduleNames);
        String languagesText = String.valueOf(this.languages);
        String resolutionIntentText = String.valueOf(this.resolutionIntent);
        String splitFileIntentsText = String.valueOf(this.splitFileIntents);
        // The builder's capacity is presized from the four text lengths plus a fixed allowance.
        // This only affects allocation, not the output.
        return new StringBuilder(moduleNamesText.length() + 251 + languagesText.length() + resolutionIntentText.length() + splitFileIntentsText.length()).append("SplitInstallSessionState{sessionId=").append(sessionId).append(", status=").append(status).append(", errorCode=").append(errorCode).append(", bytesDownloaded=").append(bytesDownloaded).append(", totalBytesToDownload=").append(totalBytesToDownload).append(", moduleNamesNullable=").append(moduleNamesText).append(", languagesNullable=").append(languagesText).append(", resolutionIntent=").append(resolutionIntentText).append(", splitFileIntents=").append(splitFileIntentsText).append("}").toString();
    }
}
