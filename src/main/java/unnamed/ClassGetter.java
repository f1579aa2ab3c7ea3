package unnamed;

/**
 * Adds access to a backing Java Class on top of KClassRef.
 */
public interface ClassGetter extends KClassRef {
    Class<?> getClassType();
}
