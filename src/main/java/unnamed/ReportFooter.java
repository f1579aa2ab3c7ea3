package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.data.Comment;

import lite.newsbreak.R;

/**
 * A page of the comment option dialog listing what can be done with the comment: report it (only
 * where showReport is set), share it, and block or unblock its author. After a report the page
 * also shows reportedText and suggestionText above the list.
 */
public class ReportFooter extends BaseFragment2 {
    public Comment comment;
    public boolean showReport;
    public BooleanCallback callback;
    /** The block choice made on this page: true blocks, false unblocks, null means none. */
    public Boolean blockChoice;
    /** The block state the block row shows; null shows the comment's own state. */
    public Boolean selectedValue;
    /** The block row. */
    public View targetView;
    public String reportedText;
    public String suggestionText;
    public TextView reportedView;
    public TextView suggestionView;

    public static ReportFooter newInstance(Comment comment, boolean showReport, BooleanCallback callback) {
        ReportFooter footer = new ReportFooter();
        footer.comment = comment;
        footer.showReport = showReport;
        footer.callback = callback;
        return footer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = DimenUtils.dpToPx(16);
        reportedView = new TextView(inflater.getContext());
        reportedView.setPadding(padding, padding, padding, 0);
        root.addView(reportedView);
        suggestionView = new TextView(inflater.getContext());
        suggestionView.setPadding(padding, padding, padding, 0);
        root.addView(suggestionView);
        if (showReport) {
            addRow(inflater, root, 0, R.string.menu_report).setOnClickListener(v -> callback.onResult(blockChoice));
        }
        addRow(inflater, root, R.drawable.selector_share_facebook, R.string.share_facebook)
                .setOnClickListener(v -> callback.onSuccess());
        targetView = addRow(inflater, root, R.drawable.ic_block, R.string.menu_block);
        targetView.setOnClickListener(v -> toggleBlock());
        applySelection(targetView, selectedValue);
        refresh();
        return root;
    }

    public View addRow(LayoutInflater inflater, LinearLayout root, int iconRes, int textRes) {
        View row = inflater.inflate(R.layout.layout_dislike_item, root, false);
        ImageView icon = row.findViewById(R.id.dislike_icon);
        if (iconRes == 0) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(iconRes);
        }
        ((TextView) row.findViewById(R.id.dislike_text)).setText(textRes);
        root.addView(row);
        return row;
    }

    public boolean isBlocked(Boolean value) {
        return value != null ? value : comment != null && comment.isBlocked;
    }

    /**
     * Flips the shown block state and records it as this page's choice. Where there is no report
     * row, the choice also goes to the callback.
     */
    public void toggleBlock() {
        blockChoice = !isBlocked(selectedValue);
        selectedValue = blockChoice;
        applySelection(targetView, selectedValue);
        if (!showReport) {
            callback.onResult(blockChoice);
        }
    }

    /** The block row offers unblock while the given state (or the comment's) is blocked. */
    public void applySelection(View row, Boolean blocked) {
        if (row == null) {
            return;
        }
        TextView text = row.findViewById(R.id.dislike_text);
        text.setText(isBlocked(blocked) ? R.string.btn_unblock : R.string.menu_block);
    }

    /** Shows reportedText and suggestionText, each only when set. */
    public void refresh() {
        if (reportedView == null) {
            return;
        }
        reportedView.setText(reportedText);
        reportedView.setVisibility(TextUtils.isEmpty(reportedText) ? View.GONE : View.VISIBLE);
        suggestionView.setText(suggestionText);
        suggestionView.setVisibility(TextUtils.isEmpty(suggestionText) ? View.GONE : View.VISIBLE);
    }
}
