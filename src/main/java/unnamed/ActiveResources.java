/*
 * Tracks engine resources that are in use, keyed by cache key, through weak references that share
 * one reference queue. The constructor starts a single background-priority thread and hands it a
 * ReferenceQueueMonitor built on this instance. activate registers a resource, and cleanupResource
 * drops an entry. When the dropped reference was cacheable and still holds a strong pointer to the
 * underlying resource, cleanupResource wraps that resource in a new EngineResource and reports it
 * to the listener as released. The map is guarded by this instance's monitor. The listener must be
 * set before cleanup reaches its callback.
 */
package unnamed;

import android.os.Process;

import com.bumptech.glide.load.engine.Resource;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ActiveResources {
    /**
     * Holds one weak reference per key, the most recent one passed to activate.
     */
    public final Map<CacheKey, ResourceWeakReference> activeResources = new HashMap<>();
    /**
     * When true, cacheable resources keep a strong pointer to their underlying Resource, so it can
     * still be handed back after the EngineResource itself is collected.
     */
    public final boolean isActiveResourceRetentionAllowed;
    public EngineResource.ResourceListener listener;
    public final ReferenceQueue<EngineResource<?>> referenceQueue = new ReferenceQueue<>();

    public ActiveResources(boolean isActiveResourceRetentionAllowed) {
        Executor monitorClearedResourcesExecutor =
                Executors.newSingleThreadExecutor(
                        new ThreadFactory() {
                            @Override
                            public Thread newThread(final Runnable r) {
                                return new Thread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // Lowers the thread's priority before running the
                                                // task, so queue monitoring yields to foreground
                                                // work.
                                                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                                r.run();
                                            }
                                        },
                                        "glide-active-resources");
                            }
                        });
        this.isActiveResourceRetentionAllowed = isActiveResourceRetentionAllowed;
        // The executor creates its one thread lazily here, and that thread runs the monitor task
        // for the life of the executor.
        monitorClearedResourcesExecutor.execute(new ReferenceQueueMonitor(this));
    }

    public synchronized void activate(CacheKey key, EngineResource<?> resource) {
        ResourceWeakReference toPut =
                new ResourceWeakReference(
                        key, resource, referenceQueue, isActiveResourceRetentionAllowed);
        // put returns the reference previously stored under the same key, or null for a new key.
        ResourceWeakReference removed = activeResources.put(key, toPut);
        if (removed != null) {
            // Dropping the old strong pointer and clearing the old reference means any later
            // cleanup of it sees a null resource and reports nothing.
            removed.resource = null;
            removed.clear();
        }
    }

    public void cleanupResource(ResourceWeakReference ref) {
        Resource<?> resource;
        synchronized (this) {
            activeResources.remove(ref.key);

            // Returns early when the resource was never cacheable, or when no strong pointer was
            // kept because retention was off or the entry was replaced.
            if (!ref.isCacheable || ref.resource == null) {
                return;
            }

            resource = ref.resource;
        }
        // Runs outside the synchronized block, so the listener callback never runs while this
        // monitor is held.
        EngineResource newResource =
                new EngineResource(resource, true, false, ref.key, listener);
        listener.onResourceReleased(ref.key, newResource);
    }

    public static final class ResourceWeakReference extends WeakReference<EngineResource<?>> {
        public final CacheKey key;
        public final boolean isCacheable;
        public Resource<?> resource;

        public ResourceWeakReference(
                CacheKey key,
                EngineResource<?> referent,
                ReferenceQueue<? super EngineResource<?>> queue,
                boolean isActiveResourceRetentionAllowed) {
            super(referent, queue);
            this.key = Objects.requireNonNull(key, "Argument must not be null");
            // Keeps the strong pointer only when the referent is cacheable and retention is
            // allowed. In that case a null referent.resource throws NullPointerException.
            this.resource =
                    referent.isCacheable && isActiveResourceRetentionAllowed
                            ? Objects.requireNonNull(referent.resource, "Argument must not be null")
                            : null;
            isCacheable = referent.isCacheable;
        }
    }
}
