/*
 * Creates an instance of the requested CloseableStore type, typed by the class that is passed in.
 */
package unnamed;

public interface ViewModelFactory {
    <T extends CloseableStore> T create(Class<T> cls);
}
