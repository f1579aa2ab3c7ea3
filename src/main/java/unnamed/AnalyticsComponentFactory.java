/*
 * Builds one process-wide MeasurementConnector from a component container. It fetches tk1, Context
 * and EventSubscriber and rejects any null among them. It then uses double-checked locking on the
 * connector class, so concurrent callers get the same instance. When app.j() is true, it
 * subscribes DataCollectionChangeHandler to DataCollectionChangeEvent and copies app.i() into the
 * config bundle under dataCollectionDefaultEnabled.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzbs;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class AnalyticsComponentFactory implements ComponentProvider {
    public static final ComponentProvider instance = new AnalyticsComponentFactory();

    @Override public final Object create(ComponentContainer2 container) {
        tk1 app = container.get(tk1.class);
        Context appContext = container.get(Context.class);
        EventSubscriber subscriber = container.get(EventSubscriber.class);
        Objects.requireNonNull(app, "null reference"); Objects.requireNonNull(appContext, "null reference");
        Objects.requireNonNull(subscriber, "null reference");
        Objects.requireNonNull(appContext.getApplicationContext(), "null reference");
        if (MeasurementConnector.instance == null)
            synchronized (MeasurementConnector.class) {
                if (MeasurementConnector.instance == null) {
                    Bundle config = new Bundle(1);

                    // Runnable::run runs the handler on the thread that delivers the event, with
                    // no thread hop.
                    if (app.j()) { Executor executor = Runnable::run;
                        subscriber.subscribe(DataCollectionChangeEvent.class, executor, DataCollectionChangeHandler.instance);
                        config.putBoolean("dataCollectionDefaultEnabled",
                                app.i());
                    }

                    MeasurementConnector.instance =
                        new MeasurementConnector(zzbs.zza(appContext,null,null,null,config)
                                        .zzb());
                }
            }
        return MeasurementConnector.instance;
    }
}
