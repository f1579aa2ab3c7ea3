/*
 * Accepts intents for ingestion and hands the work, with the service request, to the executor as
 * an IngestTask.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.Executor;

public final class SplitIntentIngestor implements IntentIngestor {
    public final Context context;
    public final SplitStateManager stateManager;
    public final SplitLoader splitLoader;
    public final Executor executor;

    @Override
    public final void ingest(List<Intent> list, ServiceRequest serviceRequest) {
        // Ingestion is allowed only when SplitCompatState holds an instance. Otherwise it fails at
        // once with IllegalStateException and nothing is queued.
        if (SplitCompatState.instance.get() != null) {
            this.executor.execute(new IngestTask(this, list, serviceRequest));
            return;
        }
        throw new IllegalStateException("Ingestion should only be called in SplitCompat mode.");
    }

    public SplitIntentIngestor(Context context2, Executor executor2, SplitLoader splitLoader, SplitStateManager stateManager, LoaderFactory loaderFactory) {
        this.context = context2;
        this.stateManager = stateManager;
        this.splitLoader = splitLoader;
        this.executor = executor2;
    }
}
