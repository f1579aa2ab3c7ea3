// Stand-in for the error of the "nb" ad network SDK.
package unnamed;

public class NovaError {
    private final String message;

    public NovaError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
