package unnamed;

/**
 * The client an action is created with; it is handed to {@link BaseAction} as its host.
 */
public interface ActionDelegate extends ConnectionClient {
}
