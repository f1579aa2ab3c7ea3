/*
 * Lazy provider whose get runs a ComponentLoadTask for the stored host and registry on the host's
 * task runner. It returns whatever that runner returns, on every call.
 */
package unnamed;

public final class ComponentProviderFactory implements LazyProvider {
    public final ComponentRegistry registry;
    public final ComponentHost host;

    public ComponentProviderFactory(ComponentRegistry registry, ComponentHost host) {
        this.registry = registry;
        this.host = host;
    }

    @Override // unnamed.LazyProvider
    public final Object get() {
        ComponentRegistry registry = this.registry;
        ComponentHost host = this.host;
        return host.taskRunner.run(new ComponentLoadTask(host, registry));
    }
}
