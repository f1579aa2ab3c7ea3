/*
 * Exception base whose fillInStackTrace records nothing, so subclasses are built without capturing
 * stack frames.
 */
package unnamed;

public abstract class StacklessException extends Exception {
  public static final boolean inSurefireTest = System.getProperty("surefire.test.class.path") != null;
  public static final StackTraceElement[] emptyStackTrace = new StackTraceElement[0];

  @Override
  public final synchronized Throwable fillInStackTrace() { return this; }
}
