/*
 * RuntimeException built from a message, optionally with the cause that triggered it.
 */
package unnamed;

public final class AppRuntimeException extends RuntimeException {

	public AppRuntimeException(String s) {
		super(s);
	}

	public AppRuntimeException(String s, Throwable throwable) {
		super(s, throwable);
	}
}
