package unnamed;

import java.util.Objects;

/**
 * Groups app events by the application id and access token they are sent with. Equal pairs are
 * equal keys.
 */
public final class AppEventKey {
    public final String accessTokenString;
    public final String applicationId;

    public AppEventKey(String accessTokenString, String applicationId) {
        this.accessTokenString = accessTokenString;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AppEventKey)) {
            return false;
        }
        AppEventKey other = (AppEventKey) o;
        return Objects.equals(accessTokenString, other.accessTokenString)
                && Objects.equals(applicationId, other.applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(accessTokenString) ^ Objects.hashCode(applicationId);
    }
}
