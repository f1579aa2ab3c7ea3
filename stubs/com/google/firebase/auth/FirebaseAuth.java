// Stand-in for Firebase Authentication: accounts live in this process only. It signs in and creates
// email/password accounts locally and hands back a local user with a local token, so that the
// app's own sign-in against its API server goes on.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    /** Local email accounts: email to password. */
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    public FirebaseAuth() {
    }

    /** Accounts live in this process only, so the app adds nothing to them. */
    public FirebaseAuth(FirebaseApp app) {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        List<String> methods = new ArrayList<>();
        if (passwords.containsKey(email)) {
            methods.add("password");
        }
        return Tasks.forResult(new SignInMethodQueryResult(methods));
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (passwords.containsKey(email)) {
            return Tasks.forException(new IllegalStateException("The email address is already in use"));
        }
        passwords.put(email, password);
        return signedIn(new FirebaseUser(email, email, false));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String stored = passwords.get(email);
        if (stored == null || !stored.equals(password)) {
            return Tasks.forException(new IllegalArgumentException("The email or password is wrong"));
        }
        return signedIn(new FirebaseUser(email, email, true));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return signedIn(new FirebaseUser(credential.getProvider() + ":" + credential.idToken, null, true));
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        return Tasks.forResult(null);
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }
}
