package unnamed;

import lite.newsbreak.R;

/**
 * Listener of the free-text report page (page 2) of the comment option dialog: back returns to the
 * reasons, and a sent text is reported under the key "other" and shown on the last page.
 */
public class ReportEditorListener implements ReportListener2 {
    public final CommentBlockDialogFragment dialog;

    public ReportEditorListener(CommentBlockDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBack() {
        dialog.viewPager.setCurrentItem(1, true);
    }

    public void onSubmit(String text) {
        ReportOption option = new ReportOption("other", text);
        ReportFooter footer = dialog.blockTab;
        footer.reportedText = String.format(dialog.getString(R.string.successfully_reported_as), option.label);
        footer.suggestionText = dialog.getString(R.string.you_can_also_do);
        footer.refresh();
        dialog.viewPager.setCurrentItem(3, true);
        if (dialog.blockListener != null) {
            dialog.blockListener.onReport(option);
        }
    }
}
