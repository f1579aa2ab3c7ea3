/*
 * Immutable pair of an integer status code and its message text.
 */
package unnamed;

public class StatusMessage {
    public final int code;
    public final String message;

    public StatusMessage(int statusCode, String statusMessage) {
        this.code = statusCode;
        this.message = statusMessage;
    }
}
