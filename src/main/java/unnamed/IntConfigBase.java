package unnamed;

/**
 * Passes the int unchanged to ConfigBase and adds nothing else.
 */
public class IntConfigBase extends ConfigBase {

	public IntConfigBase(int value) {
		super(value);
	}
}
