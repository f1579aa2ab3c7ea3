/*
 * Immutable value that holds an installation token with its expiration and creation timestamps,
 * exposed through the InstallationTokenResult getters. equals, hashCode and toString are all built
 * from these three fields, and toBuilder copies them into a new builder.
 */
package unnamed;

import com.google.firebase.installations.InstallationTokenResult;

public final class InstallationTokenValue
extends InstallationTokenResult {
    public final String token;
    public final long expirationTimestamp;
    public final long creationTimestamp;

    public InstallationTokenValue(String token, long expirationTimestamp, long creationTimestamp, InstallationTokenResult.Builder builder) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public String getToken() {
        return this.token;
    }

    @Override
    public long getTokenCreationTimestamp() {
        return this.creationTimestamp;
    }

    @Override
    public long getTokenExpirationTimestamp() {
        return this.expirationTimestamp;
    }

    @Override
    public InstallationTokenResult.Builder toBuilder() {
        // All three fields are copied into a builder taken from builder().
        return builder().setToken(token).setTokenExpirationTimestamp(expirationTimestamp).setTokenCreationTimestamp(creationTimestamp);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Matches any InstallationTokenResult through its getters, not only this class, so the other
        // implementation must compare the same three values.
        if (object instanceof InstallationTokenResult) {
            InstallationTokenResult other = (InstallationTokenResult) object;
            // The token is compared with equals and both timestamps by value, so all three must
            // match.
            if (!(this.token.equals(other.getToken()) && this.expirationTimestamp == other.getTokenExpirationTimestamp() && this.creationTimestamp == other.getTokenCreationTimestamp())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step XORs in the next field and multiplies by 1000003. A long is folded to an int
        // by XORing its upper 32 bits into the lower 32. For example, a timestamp of 4294967297
        // (2^32+1) folds to 1 ^ 1 = 0.
        return ((this.token.hashCode() ^ 1000003) * 1000003 ^ (int)(this.expirationTimestamp ^ this.expirationTimestamp >>> 32)) * 1000003 ^ (int)(this.creationTimestamp ^ this.creationTimestamp >>> 32);
    }

    @Override
    public String toString() {
        // The output looks like InstallationTokenResult{token=..., tokenExpirationTimestamp=...,
        // tokenCreationTimestamp=...} and carries the interface's name, not this class's.
        StringBuilder stringBuilder = StringUtils.newBuilder("InstallationTokenResult{token=");
        stringBuilder.append(this.token);
        stringBuilder.append(", tokenExpirationTimestamp=");
        stringBuilder.append(this.expirationTimestamp);
        stringBuilder.append(", tokenCreationTimestamp=");
        stringBuilder.append(this.creationTimestamp);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

}
