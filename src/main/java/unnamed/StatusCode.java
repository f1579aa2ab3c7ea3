/*
 * Wraps an integer status code, given directly or from an ApiResponse; only zero means ok.
 */
package unnamed;

public class StatusCode {
    public int code = 0;

    public StatusCode(int code) {
        this.code = code;
    }

    public StatusCode(ApiResponse statusResponse) {
        this.code = statusResponse.code;
    }

    public boolean isOk() {
        return code == 0;
    }
}
