/*
 * Opens the report screen for the article shown in the detail activity, passing its doc id, its
 * report tags and the current action source.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.renteto.ui.content.NewsDetailActivity;
import com.renteto.ui.content.ReportActivity;

/**
 * The article screen's feedback button: the report page with the article's report reasons.
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public final NewsDetailActivity activity;

    public FeedbackClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The article may not be loaded yet, and a tap before then does nothing.
        if (activity.news == null) {
            return;
        }
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("docid", activity.news.docid);
        intent.putExtra("reportTags", activity.news.getReportTags());
        intent.putExtra("actionSrc", activity.getActionSource().value);
        activity.startActivity(intent);
    }
}
