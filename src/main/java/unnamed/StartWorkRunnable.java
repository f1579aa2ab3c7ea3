package unnamed;

import androidx.work.WorkerParameters;

/**
 * When run, passes one work spec id and its runtime extras to the scheduler's processor to start.
 */
public class StartWorkRunnable implements Runnable {

  public WorkContext mScheduler;

  public String mWorkSpecId;

  public WorkerParameters.RuntimeExtras mRuntimeExtras;

  public StartWorkRunnable(
      WorkContext scheduler,
      String workSpecId,
      WorkerParameters.RuntimeExtras runtimeExtras) {
    mScheduler = scheduler;
    mWorkSpecId = workSpecId;
    mRuntimeExtras = runtimeExtras;
  }

  @Override
  public void run() {
    mScheduler.processor.startWork(mWorkSpecId, mRuntimeExtras);
  }
}
