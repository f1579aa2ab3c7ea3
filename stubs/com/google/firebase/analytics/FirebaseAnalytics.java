// Stand-in for Firebase Analytics: no analytics service is part of this build; the app instance id is a random id kept for the install.
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final String appInstanceId;

    private FirebaseAnalytics(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("firebase_analytics", Context.MODE_PRIVATE);
        String id = prefs.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_instance_id", id).apply();
        }
        appInstanceId = id;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context);
        }
        return instance;
    }

    /** Completes with this install's id. */
    public Task<String> getAppInstanceId() {
        return Tasks.forResult(appInstanceId);
    }
}
