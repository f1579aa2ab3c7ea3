// Stand-in for Facebook login: no Facebook screen opens. A login hands a local access token, valid
// for 60 days, to the registered callback, so that the app's own sign-in against its API server
// goes on.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class LoginManager {
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback == null) {
            return;
        }
        Set<String> granted = new HashSet<>(permissions);
        String userId = UUID.randomUUID().toString();
        Date now = new Date();
        Date expires = new Date(now.getTime() + 60L * 24 * 60 * 60 * 1000);
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), activity.getPackageName(), userId,
                granted, null, null, null, expires, now, expires);
        callback.onSuccess(new LoginResult(token, granted));
    }
}
