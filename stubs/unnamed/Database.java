// Stand-in for the event store's database mapping function (package-private in the served transport runtime).
package unnamed;

public interface Database {
    interface Mapper {
        Object apply(Object input);
    }
}
