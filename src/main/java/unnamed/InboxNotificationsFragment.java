/*
 * Shows push notifications as a list backed by the shared pushDataList in AppSettingsManager. The
 * fragment registers as a settings listener in onCreate and unregisters in onDestroy. It re-reads
 * the shared list and calls updateListVisibility on three occasions: a push_data event while
 * visible, becoming visible, and loader completion. onCreateView reuses a cached root view, wires
 * the views and listeners, then either shows the shared list or starts a background load through
 * InboxLoader. isFetching keeps loads from overlapping.
 */
package unnamed;

import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.data.PushData;
import com.renteto.image.PtNetworkImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.LinkedList;

import lite.newsbreak.R;

public class InboxNotificationsFragment extends BaseFragment2 implements InboxLoader.Callback, AppSettingsManager.EventListener {
    public static final int DEFAULT_MODE = 0;
    public View rootView;
    public ListView listView;
    public View emptyView;
    public View settingsView;
    /**
     * Refers to the same list object that AppSettingsManager holds, and the adapter reads it
     * directly.
     */
    public LinkedList<PushData> pushDataList;
    public InboxNotificationsFragment.NotificationAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Both flags are set when a load starts and cleared in onInboxLoaded. Only isFetching is
     * checked before starting a load.
     */
    public boolean isLoading = false;
    public boolean isFetching = false;
    public long lastRequestTime = 0L;
    /**
     * Set to the wall-clock milliseconds when a load starts.
     */
    public long lastRefreshTime = 0L;
    public final InboxLoader loader = new InboxLoader();
    /**
     * Mirrors the last onHiddenChanged value, and push_data events are ignored while it is true.
     */
    public boolean isHiddenState;

    public InboxNotificationsFragment() {
    }

    @Override
    public void onEvent(String event) {
        // Only the push_data event refreshes the list. Events dropped while hidden are made up for
        // by the re-read in onHiddenChanged.
        if ("push_data".equals(event) && !this.isHiddenState) {
            this.pushDataList = AppSettingsManager.getInstance().pushDataList;
            this.updateListVisibility();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.screenName = "uiInboxNotifications";
        // Registration lasts until onDestroy, so events can arrive before onCreateView has run.
        // updateListVisibility skips the views while adapter and listView are still null.
        AppSettingsManager.getInstance().listeners.add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once, without attaching it to container, and reused on later
        // calls. All lookups and listeners below are still redone each time.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_inbox_notifications, null, false);
        }

        this.emptyView = this.rootView.findViewById(R.id.empty_tip);
        TextView emptyTextView = this.emptyView.findViewById(R.id.emptyText);
        emptyTextView.setText(R.string.empty_notifications);
        ImageView emptyImg = this.emptyView.findViewById(R.id.emptyImg);
        int emptyImgRes = 0;
        TypedArray a = this.context.getTheme().obtainStyledAttributes(new int[]{R.drawable.ic_no_notification});
        // Falls back to the drawable itself when the theme resolves nothing; the TypedArray is
        // recycled right after the read.
        emptyImgRes = a.getResourceId(0, R.drawable.ic_no_notification);
        a.recycle();
        emptyImg.setImageResource(emptyImgRes);
        this.emptyView.setBackgroundResource(R.color.bgColorSecondary);
        this.listView = this.rootView.findViewById(R.id.notifications_list);
        this.listView.setOnItemClickListener(new NotificationItemClickListener(this));
        this.adapter = new InboxNotificationsFragment.NotificationAdapter();
        this.listView.setAdapter(this.adapter);
        this.settingsView = this.rootView.findViewById(R.id.notifications_settings);
        this.settingsView.setOnClickListener(new SettingsClickListener(this));
        this.emptyView.setOnClickListener(new EmptyViewClickListener(this));
        this.refreshLayout = this.rootView.findViewById(R.id.fragment_swipe_refresh);
        this.refreshLayout.setColorSchemeResources(
            R.color.particle_white);
        this.refreshLayout.setProgressBackgroundColorSchemeColor(ParticleAppUtils.getControlActivatedColor(this.context));
        this.refreshLayout.setOnRefreshListener(new NotificationRefreshListener(this));
        // A non-empty shared list is shown at once. A null or empty one starts a fresh load, which
        // also turns on the refresh spinner.
        if (AppSettingsManager.getInstance().pushDataList != null && AppSettingsManager.getInstance().pushDataList.size() > 0) {
            this.pushDataList = AppSettingsManager.getInstance().pushDataList;
            this.updateListVisibility();
        } else {
            this.loadNotifications();
        }

        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppSettingsManager.getInstance().listeners.remove(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHiddenState = hidden;
        // Every time the fragment becomes visible, it re-reads the shared list, since push_data
        // events were ignored while it was hidden.
        if (!hidden) {
            this.pushDataList = AppSettingsManager.getInstance().pushDataList;
            this.updateListVisibility();
        }

    }

    /**
     * Refreshes the adapter first, then shows the list and settings views or the empty tip. Before
     * onCreateView, adapter and listView are null and nothing is touched.
     */
    public final void updateListVisibility() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

        if (this.listView != null) {
            // The list and settings show only when there are items; otherwise the empty tip
            // shows.
            if (this.pushDataList != null && this.pushDataList.size() != 0) {
                this.settingsView.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
            } else {
                this.settingsView.setVisibility(View.GONE);
                this.listView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onInboxLoaded(boolean success) {
        // Both flags and the spinner are reset whatever the outcome. Success and failure take the
        // same path, showing whatever list AppSettingsManager now holds.
        this.isFetching = false;
        this.isLoading = false;
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }
        this.pushDataList = AppSettingsManager.getInstance().pushDataList;
        this.updateListVisibility();
    }

    public final void loadNotifications() {
        // A call while a load is running returns at once, because the flag is cleared only in
        // onInboxLoaded.
        if (!this.isFetching) {
            this.isFetching = true;
            if (this.refreshLayout != null) {
                this.refreshLayout.setRefreshing(true);
            }

            this.isLoading = true;
            this.lastRefreshTime = System.currentTimeMillis();
            // The loader gets this fragment as its callback and the current list reference, which
            // may still be null on a first load.
            this.loader.callback = this;
            this.loader.pushDataList = this.pushDataList;
            // A new LoadTask of this loader is created for each load and run on the shared
            // thread-pool executor rather than the serial default.
            this.loader.new LoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Reads the fragment's pushDataList live, so notifyDataSetChanged has to follow any change to
     * that reference.
     */
    public class NotificationAdapter extends BaseAdapter {
        @Override
        public PushData getItem(int position) {
            // Positions outside 0..size-1 give null. The list is expected to be non-null here,
            // which holds whenever getCount is above 0.
            return position >= 0 && position < InboxNotificationsFragment.this.pushDataList.size() ? InboxNotificationsFragment.this.pushDataList.get(position) : null;
        }

        @Override
        public int getCount() {
            return InboxNotificationsFragment.this.pushDataList == null ? 0 : InboxNotificationsFragment.this.pushDataList.size();
        }

        @Override
        public long getItemId(int position) {
            PushData pushData = this.getItem(position);
            // The id is the hashCode of rid widened to long, so rids with equal hashes share an
            // id. A missing item gives 0.
            return pushData == null ? 0L : pushData.rid.hashCode();
        }

        @Override
        public int getItemViewType(int position) {
            // All rows share the single layout, so one view type is reported.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PushData pushData = this.getItem(position);
            InboxNotificationsFragment.NotificationAdapter.ViewHolder holder;
            // A holder is made only for a freshly inflated row. Recycled rows already carry it as
            // their plain tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inbox_notifications_list_item, parent, false);
                holder = new InboxNotificationsFragment.NotificationAdapter.ViewHolder();
                holder.titleView = convertView.findViewById(R.id.news_title);
                holder.sourceView = convertView.findViewById(R.id.news_source);
                holder.imageView = convertView.findViewById(R.id.news_image);
                holder.commentIconView = convertView.findViewById(R.id.comment_icon);
                holder.commentCountView = convertView.findViewById(R.id.comment_count);
                holder.contentView = convertView.findViewById(R.id.item_content);
                convertView.setTag(holder);
            }

            // The item goes under a keyed tag so the plain tag stays free for the holder. A null
            // item also overwrites it, clearing the old one.
            convertView.setTag(R.id.messageText, pushData);
            if (pushData == null) {
                return convertView;
            } else {
                holder = (InboxNotificationsFragment.NotificationAdapter.ViewHolder)convertView.getTag();
                // Resets the recycled image view before it gets a new image or is hidden.
                holder.imageView.reset();
                if (TextUtils.isEmpty(pushData.image)) {
                    holder.imageView.setImageDrawable(null);
                    holder.imageView.setVisibility(View.GONE);
                } else {
                    holder.imageView.setImageUrl(pushData.image, 4);
                    holder.imageView.setVisibility(View.VISIBLE);
                }

                String newsTitle = pushData.newsTitle;
                // The title falls back to desc, and any text before the first "| " is dropped. For
                // example, "Local| Storm" becomes "Storm", while an index of 0 keeps the text
                // whole.
                if (TextUtils.isEmpty(newsTitle)) {
                    newsTitle = pushData.desc;
                }

                if (!TextUtils.isEmpty(newsTitle)) {
                    int index = newsTitle.indexOf("| ");
                    if (index > 0) {
                        newsTitle = newsTitle.substring(index + 2);
                    }
                }

                holder.titleView.setText(newsTitle);
                String timeString = DateFormatUtils.formatTime(pushData.time, InboxNotificationsFragment.this.context);
                // With a non-empty displaySource, the line becomes StringUtils.appendTriple of the
                // source, " - " and the time. Otherwise it is the time alone.
                if (!TextUtils.isEmpty(pushData.displaySource)) {
                    timeString = StringUtils.appendTriple(new StringBuilder(), pushData.displaySource, " - ", timeString);
                }

                holder.sourceView.setText(timeString);
                // The icon and count show only for positive counts. Both visibilities are set on
                // every bind because rows are recycled.
                if (pushData.commentCount > 0) {
                    holder.commentIconView.setVisibility(View.VISIBLE);
                    holder.commentCountView.setVisibility(View.VISIBLE);
                    holder.commentCountView.setText(String.valueOf(pushData.commentCount));
                } else {
                    holder.commentIconView.setVisibility(View.GONE);
                    holder.commentCountView.setVisibility(View.GONE);
                }

                // Unread items get the highlight background. Read items clear it so a recycled
                // unread row does not carry it over.
                if (pushData.hasRead) {
                    holder.contentView.setBackground(null);
                } else {
                    holder.contentView.setBackgroundResource(R.color.inbox_unread_bg_color);
                }

                return convertView;
            }
        }

        /**
         * Caches a row's child views so findViewById runs only once per inflated row.
         */
        public class ViewHolder {
            public TextView titleView;
            public TextView sourceView;
            public PtNetworkImageView imageView;
            public TextView commentCountView;
            public View commentIconView;
            public View contentView;
        }
    }
}
