// Stand-in for Firebase Analytics: no analytics service is part of this build, so there is no app instance id.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Completes with null: without the service there is no id. */
    public Task<String> getAppInstanceId() {
        return Tasks.forResult(null);
    }
}
