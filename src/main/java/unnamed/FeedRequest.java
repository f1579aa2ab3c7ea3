package unnamed;

/**
 * Read or parse failure of an api response (ApiRequest.readResponse), with its TaskErrorCodes code.
 */
public class FeedRequest extends TaskException {

    public FeedRequest(int errorCode) {
        super(errorCode);
    }


    public FeedRequest(TaskException cause) {
        super(cause.errorCode);
    }
}
