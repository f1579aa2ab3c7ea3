package unnamed;

/**
 * What the comment option dialog reports back to; the dialog casts it to the kind it expects.
 */
public interface ReportListener {
    /** The user reported the comment for option. */
    void onReport(ReportOption option);
}
