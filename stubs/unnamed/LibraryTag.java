// Stand-in for a library's named tag with a default value (a small value class).
package unnamed;

public final class LibraryTag {
    public final String name;
    public final String defaultValue;

    public LibraryTag(String name, String defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
