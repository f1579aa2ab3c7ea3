package unnamed;

/**
 * Where impressions are reported from: the page's name and the action source that opened it.
 */
public class ImpressionConfig {
    public final String sourcePage;
    public final ActionSource actionSource;

    public ImpressionConfig(String sourcePage, ActionSource actionSource) {
        this.sourcePage = sourcePage;
        this.actionSource = actionSource;
    }
}
