// Stand-in for the Firebase Authentication user: a local user whose ID token is made here.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private boolean emailVerified;

    public FirebaseUser(String uid, String email, boolean emailVerified) {
        this.uid = uid;
        this.email = email;
        this.emailVerified = emailVerified;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    /** No mail goes out here, so the address counts as verified from now on. */
    public Task<Void> sendEmailVerification() {
        emailVerified = true;
        return Tasks.forResult(null);
    }

    public Task<Void> reload() {
        return Tasks.forResult(null);
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(UUID.nameUUIDFromBytes(uid.getBytes()).toString()));
    }
}
