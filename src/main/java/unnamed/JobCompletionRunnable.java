/*
 * Runs the service's b method for one job. Only when a result was requested does it hand the
 * outcome to the callback, as 1 for true or 0 for false.
 */
package unnamed;

import com.firebase.jobdispatcher.JobService;

public class JobCompletionRunnable implements Runnable {
    public final JobService service;
    public final JobSpec job;
    public final boolean sendResult;
    public final JobService.b callback;

    public JobCompletionRunnable(JobService jobService, JobSpec jobSpec, boolean needsResult, JobService.b jobCallback) {
        this.service = jobService;
        this.job = jobSpec;
        this.sendResult = needsResult;
        this.callback = jobCallback;
    }

    @Override
    public void run() {
        int result = this.service.b(this.job) ? 1 : 0;
        if (this.sendResult) {
            this.callback.a(result);
        }
    }
}
