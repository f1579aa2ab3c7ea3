/*
 * Factory that builds a new Scheduler on every get() from the current values of its three
 * providers, so nothing is cached between calls. contextProvider is cast to
 * ApplicationContextProvider, so constructing this with any other Provider3 fails with
 * ClassCastException on the first get().
 */
package unnamed;

import android.content.Context;

public final class SchedulerProvider implements Provider3 {
    public final Provider3<SchedulerConfig> configProvider;
    public final Provider3<SchedulerState> stateProvider;
    public final Provider3<Context> contextProvider;

    public SchedulerProvider(Provider3<SchedulerConfig> configProvider,
                                    Provider3<SchedulerState> stateProvider,
                                    Provider3<Context> contextProvider) {
        this.configProvider = configProvider;
        this.stateProvider = stateProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new Scheduler(
                configProvider.get(), stateProvider.get(), ((ApplicationContextProvider) contextProvider).get());
    }
}
