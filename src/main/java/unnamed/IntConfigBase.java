package unnamed;

/**
 * Passes the int unchanged to ApiException and adds nothing else.
 */
public class IntConfigBase extends ApiException {

	public IntConfigBase(int value) {
		super(value);
	}
}
