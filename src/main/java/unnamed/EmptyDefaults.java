/*
 * Shared singleton AppServices built with all seven object arguments null and the last argument
 * set to 127.
 */
package unnamed;

public final class EmptyDefaults extends AppServices {
    public static final EmptyDefaults INSTANCE = new EmptyDefaults();

    public EmptyDefaults() {
        super(null, null, null, null, null, null, null, 127);
    }
}
