/*
 * Handles a tap on one reason label in the comment report dialog, reaching the dialog through the
 * layout's listener cast to ReportPresenter. The "other" reason focuses the report editor's input,
 * asks for the soft keyboard and moves the pager to page 2. Any other reason writes a success text
 * naming the label into the footer, shows page 3 and notifies the block listener if one is set.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renteto.ui.comment.option.view.CommentReportWrapLabelLayout;

import lite.newsbreak.R;

public final class ReportLabelClickListener implements View.OnClickListener {
    public final CommentReportWrapLabelLayout labelLayout;
    public final ReportOption option;

    public ReportLabelClickListener(CommentReportWrapLabelLayout commentReportWrapLabelLayout, ReportOption reportOption) {
        this.labelLayout = commentReportWrapLabelLayout;
        this.option = reportOption;
    }

    @Override
    public final void onClick(View view) {
        CommentReportWrapLabelLayout commentReportWrapLabelLayout = this.labelLayout;
        ReportOption reportOption = this.option;
        ReportPresenter presenter = (ReportPresenter) commentReportWrapLabelLayout.listener;
        // Written this way round so that a null key takes the else path instead of throwing.
        if ("other".equals(reportOption.key)) {
            ReportEditor reportEditor = presenter.dialog.reportTab;
            View view2 = reportEditor.input;
            // The keyboard is requested only when the input exists, took focus and has a context;
            // the page switch below happens either way.
            if (view2 != null && view2.requestFocus() && reportEditor.getContext() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) reportEditor.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    // 1 is InputMethodManager.SHOW_IMPLICIT.
                    inputMethodManager.showSoftInput(view2, 1);
                }
            }
            presenter.dialog.viewPager.setCurrentItem(2, true);
            return;
        }
        CommentBlockDialogFragment commentBlockDialogFragment = presenter.dialog;
        ReportFooter reportFooter = commentBlockDialogFragment.blockTab;
        int i = R.string.successfully_reported_as;
        String reportedText = String.format(commentBlockDialogFragment.getString(i), reportOption.label);
        String suggestionText = presenter.dialog.getString(R.string.you_can_also_do);
        // Both texts are set before refresh so the footer shows the new values.
        reportFooter.reportedText = reportedText;
        reportFooter.suggestionText = suggestionText;
        reportFooter.refresh();
        presenter.dialog.viewPager.setCurrentItem(3, true);
        ReportListener reportListener = presenter.dialog.blockListener;
        // The listener is optional; the footer update and the page change have already happened
        // whether or not it is set.
        if (reportListener != null) {
            reportListener.onReport(reportOption);
        }
    }
}
