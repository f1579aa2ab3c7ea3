// Stand-in for the Firebase Authentication Google credential.
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
    public final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        super(idToken);
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "google.com";
    }
}
