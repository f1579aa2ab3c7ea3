// Stand-in for the event store's database pieces (package-private in the served transport runtime): mapping function, transaction step, logger.
package unnamed;

public interface Database {
    DbLogger logger = new DbLogger();

    /**
     * A step run on the database; start runs it and returns its result.
     */
    interface TransactionHandler {
        Object start();
    }

    interface Mapper {
        Object apply(Object input);
    }
}
