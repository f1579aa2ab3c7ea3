/*
 * Shows the inbox message list and keeps it in step with the shared message list held by
 * AppSettingsManager. It fetches a fresh copy through MessageFetcher when that shared list is
 * empty, on pull-to-refresh, or on a push event. onCreate registers the fragment as a settings
 * listener and onDestroy removes it, so events keep arriving while the view is rebuilt. Every data
 * path ends in updateViews, which reloads the adapter and switches between the list and the empty
 * tip. The fetching flag allows one fetch task at a time, and onMessagesFetched clears it when the
 * fetcher reports back.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.data.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.LinkedList;

import lite.newsbreak.R;

public class InboxMessagesFragment extends BaseFragment2 implements MessageFetcher.MessageFetchListener, AppSettingsManager.EventListener {
    public static final int MODE_DEFAULT = 0;

    public LinkedList<Message> messages;
    public MessageAdapter adapter;

    public SwipeRefreshLayout swipeRefresh;
    public View rootView;
    public RecyclerView messagesList;

    public View emptyTip;
    public View notificationsSettings;

    /**
     * Set alongside fetching when a fetch starts and cleared together with it in
     * onMessagesFetched.
     */
    public boolean loading = false;
    public long refreshStartTime = 0L;
    public final MessageFetcher fetcher;

    /**
     * Stops fetchMessages from starting a second task while one is running; only onMessagesFetched
     * resets it.
     */
    public boolean fetching;
    /**
     * Holds the last onHiddenChanged value, so "message" events skip view updates while the
     * fragment is hidden.
     */
    public boolean hidden;

    public InboxMessagesFragment() {
        fetcher = new MessageFetcher();
        fetching = false;
    }

    @Override
    public void onEvent(String event) {
        // A push starts a fetch even while hidden, but a plain "message" event only rereads the
        // shared list, and only when visible, because onHiddenChanged rereads it on reveal anyway.
        if ("message_push".equals(event)) {
            fetchMessages();
        } else if ("message".equals(event) && !hidden) {
            messages = AppSettingsManager.getInstance().messageList;
            updateViews();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = "uiInboxMessages";
        AppSettingsManager.getInstance().listeners.add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls; onDestroyView detaches it from its
        // old parent so that returning it again does not fail as an already-parented view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_inbox_messages, null, false);
        }
        emptyTip = rootView.findViewById(R.id.empty_tip);
        emptyTip.setBackgroundResource(R.color.bgColorSecondary);
        messagesList = rootView.findViewById(R.id.messages_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        messagesList.setLayoutManager(layoutManager);

        // A new adapter is built each time the view is created, so updateViews always works on the
        // current one.
        adapter = new MessageAdapter(messages);
        adapter.onItemClickListener = new MessageItemClickListener(this);
        messagesList.setAdapter(adapter);
        DividerItemDecoration itemDecor = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.divider_message);
        itemDecor.setDrawable(divider);
        messagesList.addItemDecoration(itemDecor);

        notificationsSettings = rootView.findViewById(R.id.notifications_settings);
        notificationsSettings.setOnClickListener(new SettingsClickListener(this));

        emptyTip.setOnClickListener(new ActionClickListener(this));

        swipeRefresh = rootView.findViewById(R.id.fragment_swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.particle_white);
        swipeRefresh.setProgressBackgroundColorSchemeColor(ParticleAppUtils.getControlActivatedColor(context));
        swipeRefresh.setOnRefreshListener(new InboxRefreshListener(this));

        // Cached messages are shown at once; only a null or empty shared list (size 0) triggers a
        // fetch.
        if (AppSettingsManager.getInstance().messageList != null && AppSettingsManager.getInstance().messageList.size() > 0) {
            messages = AppSettingsManager.getInstance().messageList;
            updateViews();
        } else {
            fetchMessages();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppSettingsManager.getInstance().listeners.remove(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here lets the retained rootView be returned again from the next onCreateView.
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden){
            messages = AppSettingsManager.getInstance().messageList;
            updateViews();
        }
    }

    public final void updateViews() {
        // The adapter gets the new list before the list-view check, so it stays current even if
        // the views do not exist yet.
        if (adapter != null) {
            adapter.items = messages;
            adapter.notifyDataSetChanged();
        }
        if (messagesList == null) {
            return;
        }
        // Null and empty are treated alike: with 0 messages the list and the settings link are
        // hidden and the empty tip is shown.
        if (messages == null || messages.size() == 0) {
            notificationsSettings.setVisibility(View.GONE);
            messagesList.setVisibility(View.GONE);
            emptyTip.setVisibility(View.VISIBLE);
        } else {
            notificationsSettings.setVisibility(View.VISIBLE);
            messagesList.setVisibility(View.VISIBLE);
            emptyTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessagesFetched(boolean success) {
        // Cleared whatever the value of success, so after a failed fetch the next refresh or push
        // can still start a new one.
        fetching = false;
        loading = false;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        // The result is read from the shared manager list, not taken from the fetcher.
        messages = AppSettingsManager.getInstance().messageList;
        updateViews();
    }

    public final void fetchMessages() {
        if (fetching) {
            return;
        }
        fetching = true;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        loading = true;
        refreshStartTime = System.currentTimeMillis();
        fetcher.listener = this;
        // The fetcher gets the current list before the task starts; THREAD_POOL_EXECUTOR runs the
        // task in parallel instead of on AsyncTask's serial queue.
        fetcher.messages = messages;
        fetcher.new FetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
