/*
 * Immutable holder of the five fields of an installation response: uri, fid, refreshToken,
 * authToken and responseCode. The getters expose them through the base class's API, and toBuilder
 * copies all five into a fresh builder. equals, hashCode and toString each cover the same five
 * fields and treat null as a value.
 */
package unnamed;

import com.google.firebase.installations.remote.InstallationResponse.ResponseCode;
import com.google.firebase.installations.remote.TokenResult;

/**
 * Immutable value object. Equality goes through the served base class's getters, so any
 * implementation with the same values compares equal.
 */
public final class InstallationResponse extends com.google.firebase.installations.remote.InstallationResponse {
    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final TokenResult authToken;
    public final ResponseCode responseCode;

    /**
     * The three strings are positional, in the order uri, fid, refreshToken; swapping them still
     * compiles but yields a different response.
     */
    public InstallationResponse(String str, String str2, String str3, TokenResult authTokenResult, ResponseCode code) {
        this.uri = str;
        this.fid = str2;
        this.refreshToken = str3;
        this.authToken = authTokenResult;
        this.responseCode = code;
    }

    @Override
    public TokenResult getAuthToken() {
        return this.authToken;
    }

    @Override
    public String getFid() {
        return this.fid;
    }

    @Override
    public String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    public ResponseCode getResponseCode() {
        return this.responseCode;
    }

    @Override
    public String getUri() {
        return this.uri;
    }

    @Override
    public Builder toBuilder() {
        // builder() comes from the base class. Because the fields are final, changing the returned
        // builder leaves this instance as it is.
        return builder().setUri(uri).setFid(fid).setRefreshToken(refreshToken).setAuthToken(authToken).setResponseCode(responseCode);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof com.google.firebase.installations.remote.InstallationResponse)) {
            return false;
        }
        com.google.firebase.installations.remote.InstallationResponse other = (com.google.firebase.installations.remote.InstallationResponse) obj;
        String str = this.uri;
        // Each field is compared null-safely: null matches only null, and otherwise equals is
        // called against the other object's getter. The first mismatch falls through to false.
        if (str != null ? str.equals(other.getUri()) : other.getUri() == null) {
            String str2 = this.fid;
            if (str2 != null ? str2.equals(other.getFid()) : other.getFid() == null) {
                String str3 = this.refreshToken;
                if (str3 != null ? str3.equals(other.getRefreshToken()) : other.getRefreshToken() == null) {
                    TokenResult token = this.authToken;
                    if (token != null ? token.equals(other.getAuthToken()) : other.getAuthToken() == null) {
                        ResponseCode code = this.responseCode;
                        if (code == null) {
                            if (other.getResponseCode() == null) {
                                return true;
                            }
                        } else if (code.equals(other.getResponseCode())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.uri;
        // Null fields hash as 0. Starting from 1000003, each field hash is XORed in and the total
        // multiplied by 1000003, with int overflow wrapping; responseCode is XORed last, with no
        // multiply after it. For example, all-null fields give 1000003 to the fifth power, wrapped
        // to int.
        int hashCode = str == null ? 0 : str.hashCode();
        String str2 = this.fid;
        int hashCode2 = str2 == null ? 0 : str2.hashCode();
        String str3 = this.refreshToken;
        int hashCode3 = str3 == null ? 0 : str3.hashCode();
        TokenResult token = this.authToken;
        int hashCode4 = token == null ? 0 : token.hashCode();
        ResponseCode code = this.responseCode;
        return ((hashCode4 ^ ((((((hashCode ^ 1000003) * 1000003) ^ hashCode2) * 1000003) ^ hashCode3) * 1000003)) * 1000003) ^ (code != null ? code.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The string contains both tokens in full.
        return "InstallationResponse{uri=" + this.uri + ", fid=" + this.fid + ", refreshToken=" + this.refreshToken + ", authToken=" + this.authToken + ", responseCode=" + this.responseCode + "}";
    }
}
