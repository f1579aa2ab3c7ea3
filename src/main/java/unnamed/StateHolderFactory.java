package unnamed;

import java.util.function.Supplier;

public final class StateHolderFactory {
    /**
     * A holder that starts from the factory's state and reports its changes to source.
     */
    public static StateHolder create(Supplier<PagerState> factory, StateSource<PagerState> source) {
        return new StateHolder(factory.get(), source);
    }
}
