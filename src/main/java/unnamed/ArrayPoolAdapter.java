package unnamed;

/**
 * Lets an array pool create and measure arrays of type T without knowing T. getName is used in
 * log lines and getMaxSize bounds how many arrays of this type are kept.
 */
public interface ArrayPoolAdapter<T> {
    Object newArray(int n);

    int getLength(Object array);

    String getName();

    int getMaxSize();
}
