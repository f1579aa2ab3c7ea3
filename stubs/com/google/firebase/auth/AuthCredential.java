// Stand-in for the Firebase Authentication credential: a provider and the token it gave.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public final String idToken;

    protected AuthCredential(String idToken) {
        this.idToken = idToken;
    }

    public abstract String getProvider();
}
