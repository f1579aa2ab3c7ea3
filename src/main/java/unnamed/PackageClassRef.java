package unnamed;

/**
 * A reference to the class that holds a package's top-level members, with the name of the module
 * it belongs to.
 */
public final class PackageClassRef extends KClassRef {
    public final String moduleName;

    public PackageClassRef(Class<?> jClass, String moduleName) {
        super(jClass);
        this.moduleName = moduleName;
    }

    @Override
    public String toString() {
        return this.jClass.toString() + " (package)";
    }
}
