/*
 * Declares one method that produces a RequestSpec; the method does not use the type parameter T.
 */
package unnamed;

public interface RequestFactory<T> {
    RequestSpec createRequest();
}
