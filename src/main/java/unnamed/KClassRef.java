package unnamed;

/**
 * A reference to a Java class. Two references of the same kind to the same class are equal.
 */
public class KClassRef {
    public final Class<?> jClass;

    public KClassRef(Class<?> jClass) {
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((KClassRef) other).jClass == this.jClass;
    }

    @Override
    public int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public String toString() {
        return this.jClass.toString();
    }
}
