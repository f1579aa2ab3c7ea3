package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Component 的注册中心
 */
public class ComponentRegistry extends AbstractComponentLocator implements ComponentLoader {

    // 初始的组件 provider 列表
    public final List<Provider<ComponentSource>> componentProviders;
    // bindings: 当前 component 注册列表
    public final Map<ComponentContainer<?>, Provider<?>> bindings = new HashMap<>();
    // provisions: 接口到 component 的映射
    public final Map<Class<?>, Provider<?>> providers = new HashMap<>();
    // 接口到 set provider 的映射
    public final Map<Class<?>, LazySetProvider<?>> setProviders = new HashMap<>();

    // 消息中心
    public final EventBus eventBus;
    /**
     * INITIAL_STATE is not read anywhere in this class.
     */
    public static final int INITIAL_STATE = 0;
    public final AtomicReference<Boolean> eagerFlag = new AtomicReference<>();

    public ComponentRegistry(
            Executor defaultExecutor,
            Iterable<Provider<ComponentSource>> componentProviders,
            Collection<ComponentContainer<?>> initialInstances,
            ComponentRegistryMarker marker) {
        // The bus is built first because it is registered below as a component that serves
        // EventBus, EventSubscriber and EventPublisher.
        this.eventBus = new EventBus(defaultExecutor);

        List<ComponentContainer<?>> containers = new ArrayList<>();
        containers.add(
                ComponentContainer.of(eventBus, EventBus.class, EventSubscriber.class, EventPublisher.class)
        );
        // The registry registers itself so that components can depend on ComponentLoader.
        containers.add(ComponentContainer.of(this, ComponentLoader.class));
        for (ComponentContainer<?> initialInstance : initialInstances) {
            if (initialInstance != null) {
                containers.add(initialInstance);
            }
        }
        // The caller's iterable is copied so that removing loaded providers never changes the
        // caller's collection.
        List<Provider<ComponentSource>> deferredComponentProviders = new ArrayList<>();
        for (Provider<ComponentSource> componentProvider : componentProviders) {
            deferredComponentProviders.add(componentProvider);
        }
        this.componentProviders = deferredComponentProviders;

        List<Runnable> deferreds = new ArrayList<>();
        synchronized (this) {
            // 从各 provider 加载组件，加载成功的 provider 会被移除
            Iterator<Provider<ComponentSource>> iterator = this.componentProviders.iterator();
            while (iterator.hasNext()) {
                Provider<ComponentSource> next = iterator.next();
                try {
                    ComponentSource source = next.get();
                    // A provider that returns null stays in the list. Only a loaded or invalid
                    // source is removed.
                    if (source != null) {
                        containers.addAll(source.getComponents());
                        iterator.remove();
                    }
                } catch (InvalidComponentSourceException ex) {
                    // 无效的 provider 同样移除
                    iterator.remove();
                }
            }
            // 检查全部组件（包括已注册的）
            if (bindings.isEmpty()) {
                // Components are validated before any binding exists, so an invalid set throws
                // before any state is stored.
                ListUtils.validateComponents(containers);
            } else {
                List<ComponentContainer<?>> allContainers = new ArrayList<>(bindings.keySet());
                allContainers.addAll(containers);
                ListUtils.validateComponents(allContainers);
            }

            // B. 创建组件依赖注入列表的默认实现，但不立刻创建组件实例(lazy 类包裹)
            for (ComponentContainer<?> component : containers) {
                // Bindings must be filled before linking, because linkProviders and
                // createSetBindings read their providers back from this map.
                this.bindings.put(component, new DoubleCheckLazy<>(new ComponentProviderFactoryComponentProviderFactory(this, component)));
            }

            // C. 绑定接口与 set，重复的绑定延迟到锁外执行
            deferreds.addAll(linkProviders(containers));
            deferreds.addAll(createSetBindings());

            // D. 校验依赖，缺失的可选依赖使用空 provider
            validateDependencies();
        }
        // Deferred tasks run only after the registry lock is released.
        for (Runnable deferred : deferreds) {
            deferred.run();
        }
        // A null flag skips both eager initialization and event dispatch.
        if (eagerFlag.get() != null) {
            dispatchQueuedEvents(bindings, eagerFlag.get());
        }
    }

    @Override
    public synchronized <T> Provider<T> getProvider(Class<T> anInterface) {
        Objects.requireNonNull(anInterface, "Null interface requested.");
        // This returns null for an interface that has no binding.
        return (Provider<T>) providers.get(anInterface);
    }

    @Override
    public synchronized <T> Provider<Set<T>> getSetProvider(Class<T> anInterface) {
        LazySetProvider<?> provider = setProviders.get(anInterface);
        if (provider == null) {
            // With no contributors, a new empty-set provider is returned and is not stored.
            return Collections::emptySet;
        }
        return (Provider<Set<T>>) provider;
    }

    /**
     * Initializes eager components, then dispatches Event Bus events that were queued during the
     * construction of {@link ComponentRegistry}.
     *
     * @param components   {@link ComponentRegistry} components.
     * @param shouldEagerInitialize whether all components that need eager initialization are to be eagerly
     *                              instantiated.
     */
    public final void dispatchQueuedEvents(
            final Map<ComponentContainer<?>, Provider<?>> components, boolean shouldEagerInitialize) {
        for (Map.Entry<ComponentContainer<?>, Provider<?>> entry : components.entrySet()) {
            ComponentContainer<?> component = entry.getKey();
            Provider<?> value = entry.getValue();
            int instantiation = component.instantiation;
            // 1: 总是立即初始化；2: 仅在要求立即初始化时
            if (instantiation == 1 || (instantiation == 2 && shouldEagerInitialize)) {
                value.get();
            }
        }

        // The queue is taken and pendingEvents is cleared under the bus lock, so later publishes
        // go straight to the handlers.
        Queue<Event> queue;
        synchronized (eventBus) {
            queue = eventBus.pendingEvents;
            if (queue != null) {
                eventBus.pendingEvents = null;
            }
        }
        if (queue != null) {
            for (Event event : queue) {
                Objects.requireNonNull(event);
                synchronized (eventBus) {
                    // If queuing starts again during the drain, remaining events go back into the
                    // new queue so their order is kept.
                    Queue<Event> pending = eventBus.pendingEvents;
                    if (pending != null) {
                        pending.add(event);
                        continue;
                    }
                }
                Set<? extends Map.Entry<?, Executor>> handlers;
                synchronized (eventBus) {
                    Map<?, Executor> typeHandlers = eventBus.handlers.get(event.type);
                    handlers = typeHandlers == null ? Collections.emptySet() : typeHandlers.entrySet();
                }
                for (Map.Entry<?, Executor> handler : handlers) {
                    // Each handler receives the event on its own executor.
                    handler.getValue().execute(new EventDispatchTask(handler, event));
                }
            }
        }
    }

    public final void validateDependencies() {
        for (ComponentContainer<?> component : bindings.keySet()) {
            for (Dependency dependency : component.dependencies) {
                // A set dependency with no contributors gets an empty set provider, so it never
                // counts as missing.
                if (dependency.isSet() && !setProviders.containsKey(dependency.targetClass)) {
                    setProviders.put(dependency.targetClass, new LazySetProvider<>(Collections.emptySet()));
                } else if (!providers.containsKey(dependency.targetClass)) {
                    // 1 表示必需依赖
                    if (dependency.requirement == 1) {
                        throw new MissingDependencyException(
                                String.format(
                                        "Unsatisfied dependency for component %s: %s", component, dependency.targetClass));
                    }
                    if (!dependency.isSet()) {
                        // An optional single dependency gets a DeferredProvider with empty
                        // defaults, so the map key exists and a provider can be delegated to it
                        // later.
                        providers.put(dependency.targetClass, new DeferredProvider<>(EmptyHandler.INSTANCE, EmptyProvider.INSTANCE));
                    }
                }
            }
        }
    }

    /**
     * 为 value 类组件的每个接口绑定 provider；接口已有 provider 时，返回延迟设置的任务。
     */
    public final List<Runnable> linkProviders(List<ComponentContainer<?>> components) {
        List<Runnable> deferred = new ArrayList<>();
        for (ComponentContainer<?> component : components) {
            if (!component.isValue()) {
                continue;
            }
            Provider<?> componentProvider = bindings.get(component);
            for (Class<?> provided : component.providedInterfaces) {
                // The first value component that provides an interface owns that key.
                if (!providers.containsKey(provided)) {
                    providers.put(provided, componentProvider);
                } else {
                    // The existing entry is cast to DeferredProvider. The new provider is handed
                    // to it in a task that runs outside the lock.
                    final DeferredProvider<?> deferredProvider =
                            (DeferredProvider<?>) providers.get(provided);
                    deferred.add(new DelegateProviderTask(deferredProvider, componentProvider));
                }
            }
        }
        return deferred;
    }

    /**
     * 按接口合并非 value 类组件的 provider，生成 set provider。
     */
    public final List<Runnable> createSetBindings() {
        List<Runnable> deferred = new ArrayList<>();
        // Providers are grouped by interface, and the HashSet drops duplicates. Example: non-value
        // A and B both provide Foo, which gives Foo → {pA, pB}.
        Map<Class<?>, Set<Provider<?>>> setMap = new HashMap<>();
        for (Map.Entry<ComponentContainer<?>, Provider<?>> entry : bindings.entrySet()) {
            ComponentContainer<?> container = entry.getKey();
            if (container.isValue()) {
                continue;
            }
            Provider<?> value = entry.getValue();

            for (Class<?> type : container.providedInterfaces) {
                if (!setMap.containsKey(type)) {
                    setMap.put(type, new HashSet<>());
                }
                setMap.get(type).add(value);
            }
        }
        for (Map.Entry<Class<?>, Set<Provider<?>>> entry : setMap.entrySet()) {
            if (!setProviders.containsKey(entry.getKey())) {
                setProviders.put(entry.getKey(), new LazySetProvider<>((Set) entry.getValue()));
            } else {
                LazySetProvider<?> provider = setProviders.get(entry.getKey());
                for (Provider<?> provide : entry.getValue()) {
                    // Contributors to an existing set provider are added through deferred tasks,
                    // not while the map is being built.
                    deferred.add(new AddToSetTask(provider, (Provider<Object>) provide));
                }
            }
        }
        return deferred;
    }
}
