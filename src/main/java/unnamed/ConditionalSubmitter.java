/*
 * Callable that, only when shouldSend is true, wraps the controller and settings in a
 * CachedReportSender and posts it, with a new Emitter, through a CallableTaskRunner to the
 * controller's executor. call returns null right away without waiting for that work, and with
 * shouldSend false it does nothing.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class ConditionalSubmitter implements Callable {
  public final boolean shouldSend;
  public final CrashReportController controller;
  public final SettingsProvider settings;

  public ConditionalSubmitter(
      final boolean shouldSend, final CrashReportController controller, final SettingsProvider settings) {
    this.shouldSend = shouldSend;
    this.controller = controller;
    this.settings = settings;
  }

  @Override
  public Object call() throws Exception {
    if (this.shouldSend) {
      final CrashReportController controller = this.controller;
      final SettingsProvider settings = this.settings;
      final Executor executor = controller.executorService;
      final CachedReportSender sender = new CachedReportSender(controller, settings);
      // Read only to load the shared executor holder.
      final ExecutorService sharedExecutor = ExecutorUtils.sharedExecutor;
      final Emitter emitter = new Emitter();
      executor.execute(new CallableTaskRunner(sender, emitter));
    }
    return null;
  }
}
