package unnamed;

/**
 * One reason a comment can be reported for: key is what the server gets (e.g. "spam", "other"),
 * label the text shown for it.
 */
public class ReportOption {
    public final String key;
    public final String label;

    public ReportOption(String key, String label) {
        this.key = key;
        this.label = label;
    }
}
