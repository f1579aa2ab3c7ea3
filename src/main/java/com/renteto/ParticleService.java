package com.renteto;

import com.firebase.jobdispatcher.JobService;

import unnamed.ChannelRegistry;
import unnamed.FetchThrottle;
import unnamed.z50;

public class ParticleService extends JobService {

    /**
     * Returns false on every path. If the application instance was never set, the refresh is
     * skipped.
     */
    @Override
    public boolean a(z50 jobParameters) {
        if (ParticleApplication.instance == null) {
            return false;
        }

        if (FetchThrottle.shouldFetch(17, false)) {
            ChannelRegistry.getInstance().fetchChannels(false);
        }
        return false;
    }

    @Override
    public boolean b(z50 jobParameters) {
        return false;
    }
}
