/*
 * Runnable that reports a scheduled job as finished to its JobService when run.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class JobFinishRunnable implements Runnable {
    public final JobInfoSchedulerService service;
    public final JobParameters parameters;

    @Override
    public void run() {
        JobService service = this.service;
        JobParameters parameters = this.parameters;
        // Passing false tells the scheduler not to reschedule. It should run only after the job's
        // work is done.
        service.jobFinished(parameters, false);
    }

    public JobFinishRunnable(JobInfoSchedulerService jobInfoSchedulerService, JobParameters jobParameters) {
        this.service = jobInfoSchedulerService;
        this.parameters = jobParameters;
    }
}
