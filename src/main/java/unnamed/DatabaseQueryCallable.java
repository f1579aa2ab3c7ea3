/*
 * Callable that, when run, prepares the owner's service, checks that its database is initialized,
 * and returns the result of querying it with the key, namespace and name.
 */
package unnamed;

import java.util.concurrent.Callable;

/** Runs a query with three string arguments against the database. */
public final class DatabaseQueryCallable implements Callable {
  public final QueryOwner owner;
  public final String key;
  public final String namespace;
  public final String name;

  @Override
  public final Object call() throws Exception {
    // prepare runs before the database field is read, so the database is fetched only after the
    // service has been prepared.
    owner.service.prepare();
    DatabaseInstance database = owner.service.database;
    ServiceChecks.checkInitialized(database);
    return database.query(this.key, this.namespace, this.name);
  }

  public DatabaseQueryCallable(QueryOwner owner, String key, String namespace, String name) {
    this.owner = owner;
    this.key = key;
    this.namespace = namespace;
    this.name = name;
  }
}
