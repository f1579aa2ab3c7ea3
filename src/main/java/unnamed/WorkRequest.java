/*
 * Base for work requests. Each request holds an ID, a set of tags and the WorkSpec that describes
 * the work. The Builder creates a random ID, a WorkSpec keyed by that ID and named after the
 * worker class, and a tag set that starts with the class name. Subclasses build the request in
 * buildInternal.
 */
package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequest {
    public UUID id;
    public Set<String> tags;
    public WorkSpec workSpec;

    public abstract static class Builder<B extends Builder<?, ?>, W extends WorkRequest> {
        public UUID id;
        public Set<String> tags = new HashSet<>();
        public WorkSpec workSpec;

        public Builder(Class<? extends ListenableWorker> workerClass) {
            this.id = UUID.randomUUID();
            this.workSpec = new WorkSpec(this.id.toString(), workerClass.getName());
            String name = workerClass.getName();
            // Every request built from this builder carries the worker class name as a tag.
            this.tags.add(name);
            self();
        }

        public abstract W buildInternal();

        public final W build() {
            W buildInternal = buildInternal();
            // After each build the builder gets a new ID and its own copy of the spec. A reused
            // builder therefore never shares a spec object or an ID with a request it already
            // built.
            this.id = UUID.randomUUID();
            this.workSpec = new WorkSpec(this.workSpec);
            this.workSpec.id = this.id.toString();
            return buildInternal;
        }

        public abstract B self();
    }

    public WorkRequest(UUID uuid, WorkSpec workSpec2, Set<String> set) {
        this.id = uuid;
        this.workSpec = workSpec2;
        this.tags = set;
    }

    public String getStringId() {
        return this.id.toString();
    }
}
