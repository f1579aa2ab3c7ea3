/*
 * Builds a vertical list with one inflated row for each report tag of the Dislikeable under the
 * "dislike" argument. A tapped row passes its tag to the listener.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.data.Dislikeable;
import com.renteto.data.NewsTag;

import lite.newsbreak.R;

/** Page of the dislike sheet listing the reasons a news can be reported for. */
public class DislikeReasonFragment extends BaseFragment2 {
    /**
     * Read at tap time, so it can be set after the view is built. While it is null, taps do
     * nothing.
     */
    public DislikeListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        Bundle args = getArguments();
        Dislikeable dislikeable = args == null ? null : (Dislikeable) args.getSerializable("dislike");
        // With no arguments, no Dislikeable or no report tags, the page is an empty list rather
        // than an error.
        if (dislikeable == null || dislikeable.getReportTags() == null) {
            return list;
        }
        for (NewsTag tag : dislikeable.getReportTags()) {
            View row = inflater.inflate(R.layout.layout_dislike_item, list, false);
            ((TextView) row.findViewById(R.id.dislike_text)).setText(tag.name);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTagClick(tag);
                }
            });
            list.addView(row);
        }
        return list;
    }
}
