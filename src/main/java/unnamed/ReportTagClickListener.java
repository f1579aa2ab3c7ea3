/*
 * Toggles the NewsTag stored on a clicked row's view under R.id.report_name in the activity's
 * selectedTags, then tells the adapter to redraw so rows show the new selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.renteto.data.NewsTag;
import com.renteto.ui.content.ReportActivity;

import lite.newsbreak.R;

public class ReportTagClickListener implements AdapterView.OnItemClickListener {
    public final ReportActivity activity;
    public final ReportActivity.ReportAdapter adapter;

    public ReportTagClickListener(final ReportActivity activity,
                                  final ReportActivity.ReportAdapter adapter)
    {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n,
                            final long n2)
    {
        final NewsTag tag = (NewsTag)view.getTag(R.id.report_name);
        // Rows with no tag are ignored; whether a tag counts as selected depends on selectedTags'
        // contains check, so it rests on NewsTag equality.
        if (tag != null) {
            if (this.activity.selectedTags.contains(tag)) {
                this.activity.selectedTags.remove(tag);
            }
            else {
                this.activity.selectedTags.add(tag);
            }
            this.adapter.notifyDataSetChanged();
        }
    }
}
