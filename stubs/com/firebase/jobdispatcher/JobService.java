// Stand-in for Firebase JobDispatcher's JobService: a service whose jobs start and stop through these two calls.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    /** Starts the job; true while work goes on in the background. */
    public abstract boolean onStartJob(JobParameters job);

    /** Stops the job; true when it should be tried again. */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
