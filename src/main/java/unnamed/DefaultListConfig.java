/*
 * Holds list settings for ListItem entries and passes false to the base configuration.
 */
package unnamed;

public final class DefaultListConfig extends BaseListConfig<ListItem> {

    public DefaultListConfig() {
        super(false);
    }
}
