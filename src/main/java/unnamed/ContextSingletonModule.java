package unnamed;

/**
 * The module a context singleton provider belongs to; only its marker is read here.
 */
public abstract class ContextSingletonModule {
    public static int marker;
}
