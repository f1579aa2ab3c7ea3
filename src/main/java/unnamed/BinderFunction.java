package unnamed;

/**
 * Maps an item to the data a binder takes.
 */
public interface BinderFunction {
    Object apply(Object data);
}
