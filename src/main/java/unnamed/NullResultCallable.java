/*
 * Singleton Callable whose call always returns SharedInstances.Holder.INSTANCE, whatever its name
 * says.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class NullResultCallable implements Callable
{
    public static final NullResultCallable INSTANCE;

    @Override
    public final Object call()
    {
        InstanceProvider provider = SharedInstances.provider;
        return SharedInstances.Holder.INSTANCE;
    }

    static
    {
        INSTANCE = new NullResultCallable();
    }
}
