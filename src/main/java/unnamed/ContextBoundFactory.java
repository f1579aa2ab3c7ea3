package unnamed;

import android.content.Context;

/**
 * A factory implementation that produces instances bound to the provided context.
 */
public final class ContextBoundFactory implements Provider3 {

  public final Provider3<Context> contextProvider;

  public ContextBoundFactory(Provider3<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = ((ApplicationContextProvider) contextProvider).get();
    return new ContextComponent(context);
  }
}
