// Stand-in for a library object factory; Creator makes a new object on each call.
package unnamed;

public interface ObjectFactory {
    interface Creator {
        Object create();
    }
}
