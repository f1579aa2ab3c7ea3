package unnamed;

/**
 * Listener of the report reasons page (page 1) of the comment option dialog. A picked reason is
 * handled by ReportLabelClickListener through dialog; back returns to the options page.
 */
public class ReportPresenter implements ReportListener2 {
    public final CommentBlockDialogFragment dialog;

    public ReportPresenter(CommentBlockDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBack() {
        dialog.viewPager.setCurrentItem(0, true);
    }
}
