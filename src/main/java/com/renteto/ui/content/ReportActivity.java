/*
 * Lists report reasons for one document and sends the chosen ones as negative feedback. onCreate
 * reads the document id, the reason tags and the action source from the intent extras, and
 * finishes at once if the id or tags are missing or empty. ReportAdapter shows one row per tag
 * plus a trailing confirm row. selectedTags decides which rows look checked and whether confirm is
 * active; the item click listener receives this activity and the adapter. Tapping confirm with any
 * selection dispatches the request and logs the report.
 */
package com.renteto.ui.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.data.NewsTag;
import com.renteto.ui.base.ParticleBaseAppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lite.newsbreak.R;

import unnamed.Analytics;
import unnamed.NegativeFeedbackRequest;
import unnamed.ReportResultListener;
import unnamed.ReportTagClickListener;

public class ReportActivity extends ParticleBaseAppCompatActivity {
    public List<NewsTag> reportTags;
    public String docId;
    /**
     * Read by every bind of the adapter; while it is empty the confirm row stays gray and does
     * nothing.
     */
    public final List<NewsTag> selectedTags = new ArrayList<>();

    public ListView listView;

    public String actionSrc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_layout);

        setupActionBar();
        Bundle cmdIntent = getIntent().getExtras();
        if (cmdIntent != null) {
            this.docId = cmdIntent.getString("docid");
            this.reportTags = cmdIntent.getParcelableArrayList("reportTags");
            actionSrc = cmdIntent.getString("actionSrc");
        }

        // Guards the adapter, which indexes reportTags with no null check.
        if ((this.docId == null) || (this.reportTags == null) || (this.reportTags.size() <= 0)) {
            finish();
            return;
        }

        this.listView = findViewById(R.id.list);
        ReportAdapter adapter = new ReportAdapter();

        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new ReportTagClickListener(this, adapter));
    }

    public class ReportAdapter extends BaseAdapter {
        public ReportAdapter() {
        }

        public NewsTag getItem(int position) {
            // Returns null for the confirm row's position and for any out-of-range index.
            if ((position < 0) || (position >= reportTags.size())) {
                return null;
            }
            return reportTags.get(position);
        }

        public int getCount() {
            // One extra row for the confirm button: with 3 tags there are 4 rows, positions 0 to 2
            // being tags and position 3 the confirm row.
            return reportTags.size() + 1;
        }

        public long getItemId(int position) {
            NewsTag t = getItem(position);
            // Tag rows use the hash of fromId as their id, and the confirm row gets 0.
            return t == null ? 0L : t.fromId.hashCode();
        }

        /**
         * Type 0 is a tag row and type 1 the confirm row; getViewTypeCount's 2 must match this so
         * recycled views come from the right layout.
         */
        public int getItemViewType(int position) {
            return position < reportTags.size() ? 0 : 1;
        }

        public int getViewTypeCount() {
            return 2;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            ImageView iconView;
            if (getItemViewType(position) == 1) {
                // The holder and label are set only when inflating, and recycled confirm views
                // keep both.
                if (convertView == null) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_confirm, parent, false);
                    TextView nameView = v.findViewById(R.id.report_name);
                    nameView.setText(R.string.menu_report);
                    VH holder = new VH();
                    holder.nameView = nameView;
                    v.setTag(holder);
                } else {
                    v = convertView;
                }

                VH holder = (VH) v.getTag();
                // Re-evaluated on every bind: gray with primary text when nothing is selected, red
                // with white text otherwise.
                if (selectedTags.size() == 0) {
                    holder.nameView.setBackgroundResource(R.drawable.bg_confirm_gray);
                    holder.nameView.setTextColor(ReportActivity.this.getResources().getColor(R.color.particle_text_primary));
                } else {
                    holder.nameView.setBackgroundResource(R.drawable.bg_confirm_red);
                    holder.nameView.setTextColor(ReportActivity.this.getResources().getColor(R.color.particle_white));
                }
                // The handler is replaced on each bind and ignores taps while the selection is
                // empty. The request's result listener is bound to this activity, and the request
                // is kept only through a weak reference before dispatch. The report is then logged
                // with the same action source, id and tags.
                v.setOnClickListener(v1 -> {
                    if (selectedTags.size() > 0) {
                        NegativeFeedbackRequest reportRequest = new NegativeFeedbackRequest(new ReportResultListener(ReportActivity.this));
                        reportRequest.setDocIdAndTags(docId, selectedTags);
                        weakListeners.add(new WeakReference<>(reportRequest));
                        reportRequest.dispatch();

                        Analytics.logReport(actionSrc, docId, selectedTags);
                    }
                });
                return v;
            }

            if (convertView == null) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_item, parent, false);
                VH holder = new VH();
                TextView nameView = v.findViewById(R.id.report_name);
                iconView = v.findViewById(R.id.report_icon);
                holder.nameView = nameView;
                holder.iconView = iconView;
                v.setTag(holder);
            } else {
                v = convertView;
            }
            VH holder = (VH) v.getTag();
            NewsTag t = getItem(position);
            if (t != null) {
                holder.nameView.setText(t.fromId);
            }
            // contains relies on NewsTag equality; checked tags show the icon and the read text
            // colour, others hide the icon but keep its space.
            if (selectedTags.contains(t)) {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(ReportActivity.this.getResources().getColor((R.color.content_text_readed)));
            } else {
                holder.iconView.setVisibility(View.INVISIBLE);
                holder.nameView.setTextColor(ReportActivity.this.getResources().getColor(R.color.theme_card_text_primary));
            }
            // The row's tag is stored on the view under the report_name key, beside the holder
            // kept in the default tag.
            v.setTag(R.id.report_name, t);
            return v;
        }

        public class VH {
            public TextView nameView;
            public ImageView iconView;
        }
    }
}
