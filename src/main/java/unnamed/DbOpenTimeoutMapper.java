package unnamed;

public final class DbOpenTimeoutMapper implements Database.Mapper {
  public static final DbOpenTimeoutMapper instance = new DbOpenTimeoutMapper();

  @Override
  public Object apply(Object errorObject) {
    Throwable throwable = (Throwable) errorObject;

    // Never returns, and always wraps the original throwable as the cause.
    throw new DbOpenException("Timed out while trying to open db.", throwable);
  }
}
