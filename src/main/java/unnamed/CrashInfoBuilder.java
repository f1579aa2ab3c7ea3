package unnamed;

/**
 * Builder marker passed when a report value is created; report values take nothing from it.
 */
public final class CrashInfoBuilder {
}
