package unnamed;

/**
 * The page of report reasons in the comment option dialog tells this when its back arrow is tapped.
 */
public interface ReportListener2 {
    void onBack();
}
