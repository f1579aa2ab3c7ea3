/*
 * Runs a scheduled channel refresh: if the application instance exists and FetchThrottle allows
 * it, ChannelRegistry fetches channels. Both callbacks return false, so the job reports no pending
 * work and asks for no reschedule.
 */
package com.renteto;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import unnamed.ChannelRegistry;
import unnamed.FetchThrottle;

public class ParticleService extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // With no application instance yet, the job ends immediately without fetching.
        if (ParticleApplication.instance == null) {
            return false;
        }

        if (FetchThrottle.shouldFetch(17, false)) {
            ChannelRegistry.getInstance().fetchChannels(false);
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
