/*
 * Provider whose get reads the module's context on every call. A null context throws
 * NullPointerException with the given message instead of being returned.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class ContextFactory implements Provider3<Context> {
  public final ContextModule module;

  public ContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public final Context get() {
    Context context = module.context;
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
