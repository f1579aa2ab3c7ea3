package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class BackoffResult {

  /** Status of the result. */
  public enum Status {
    OK,
    TRANSIENT_ERROR,
    FATAL_ERROR
  }

  /** Returns the status of the result. */
  public abstract Status getStatus();

  /** Delay in milliseconds; -1 for a fatal error. */
  public abstract long getDelayMillis();

  /** Creates a {@link BackoffResult} with {@link Status#FATAL_ERROR}. */
  public static BackoffResult fatalError() {
    // Callers should check the status before using the delay, since a fatal result carries -1.
    return new DefaultBackendResponse(Status.FATAL_ERROR, -1L);
  }
}
