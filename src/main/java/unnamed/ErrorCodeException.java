/*
 * Unchecked exception that carries an integer error code along with the message and an optional
 * cause; constructors that take no code store -1.
 */
package unnamed;

public final class ErrorCodeException extends RuntimeException {
   public final int errorCode;

   public ErrorCodeException(String message) {
      super(message);
      this.errorCode = -1;
   }

   public ErrorCodeException(String message, Exception cause) {
      super(message, (Throwable)cause);
      this.errorCode = -1;
   }

   public ErrorCodeException(String message, int errCode) {
      super(message);
      this.errorCode = errCode;
   }

   public ErrorCodeException(String message, Exception cause, int errCode) {
      super(message, (Throwable)cause);
      this.errorCode = errCode;
   }
}
