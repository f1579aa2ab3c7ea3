package unnamed;

/**
 * Failure of an api call; the code is a TaskErrorCodes code or one of the 7xx/800 codes that
 * ApiRequest.reportError gives.
 */
public class ApiException extends TaskException {
    public ApiException(int errorCode) {
        super(errorCode);
    }
}
