package unnamed;

/**
 * Stream error codes, as far as this project names them.
 */
public enum ErrorCode {
    CANCEL
}
