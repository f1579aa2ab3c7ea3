package unnamed;

/**
 * A unit of work on the asset-pack session store; get() runs it and returns its result.
 */
public interface Action {
    Object get();
}
