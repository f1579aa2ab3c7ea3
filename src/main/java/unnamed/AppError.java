/*
 * Unchecked Error type that always carries both a message and a cause.
 */
package unnamed;

public final class AppError extends Error {

	public AppError(String s, Throwable throwable) {
		super(s, throwable);
	}
}
