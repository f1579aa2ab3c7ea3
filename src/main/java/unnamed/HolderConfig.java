package unnamed;

/**
 * Configuration handed to a BaseResourceHolder when it is built. It carries no settings of its own.
 */
public class HolderConfig {
}
