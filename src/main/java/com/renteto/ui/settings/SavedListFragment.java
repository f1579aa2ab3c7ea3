/*
 * Lists locally stored items of one display type from a NewsDao cursor, keeps an empty-state tip
 * in step with the adapter, runs a FavoriteSyncTask in the background, and deletes selected items
 * in bulk while in edit mode. onViewCreated attaches the delete and pull-to-refresh listeners and
 * shows a loading dialog when no sync has been recorded; onResume swaps in a new cursor and
 * adapter, resets the sync timestamp if nothing is saved and starts a sync whose callback reloads
 * the list. Views come from findCachedView's id cache, which onDestroyView clears after closing
 * the cursor. Edit state is shared with SavedListActivity through editMode, the adapter's flag and
 * listener.
 */
package com.renteto.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renteto.ParticleApplication;
import com.renteto.data.News;

import java.util.ArrayList;
import java.util.HashMap;

import lite.newsbreak.R;

import unnamed.ActivityEditListener;
import unnamed.AppExecutors2;
import unnamed.AppSettingsManager;
import unnamed.BaseFragment;
import unnamed.FavoriteListAdapter;
import unnamed.FavoriteSyncTask;
import unnamed.ItemClickListener;
import unnamed.LikeNewsRequest;
import unnamed.ParticleAppUtils;
import unnamed.ProgressBarDialog;
import unnamed.NewsDao;
import unnamed.SelectableListAdapter;
import unnamed.StatsReporter;
import unnamed.StringUtils;

public final class SavedListFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Fixed at 1; it selects which rows NewsDao.search returns and which sync timestamp key is
     * used, and it is stamped on each deleted item.
     */
    public final int displayType = 1;
    public boolean editMode;
    public SelectableListAdapter adapter;
    public ProgressBarDialog loadingDialog;

    public View footerView;

    public EditModeListener listener;

    /**
     * Lazily created by findCachedView and emptied in releaseResources.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Registered on each new adapter in onResume and unregistered in releaseCursor, so the empty
     * view follows every data change.
     */
    public final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyView();
        }
    };

    public final StatsReporter.SyncCallback syncCallback = new StatsReporter.SyncCallback() {
        @Override
        public void onSyncFinished(boolean success) {
            // The sync runs on the disk executor and may finish after the screen has gone;
            // returning early then skips touching the dialog and adapter.
            if (getHostActivity().isDestroyed() || getHostActivity().isFinishing()) {
                return;
            }
            dismissLoadingDialog();
            // The list is reloaded whether or not the sync succeeded.
            adapter.setFilter(null);
            adapter.reload();
            if (getRootView() != null) {
                updateEmptyView();
            }
        }
    };

    public final StatsReporter syncTask = new StatsReporter();

    @Override
    public int getLayoutId() {
        return R.layout.local_db_list;
    }

    public final void updateEmptyView() {
        // Returns early while either view can't be found, for example before the fragment's view
        // exists.
        if (findCachedView(R.id.empty_tip) == null ||
                findCachedView(R.id.no_result_view) == null) {
            return;
        }
        // no_result_view is hidden in both branches; only empty_tip switches, shown when the
        // adapter has no rows.
        if (adapter.getCount() == 0) {
            findCachedView(R.id.empty_tip).setVisibility(View.VISIBLE);
            findCachedView(R.id.no_result_view).setVisibility(View.GONE);
        } else {
            findCachedView(R.id.empty_tip).setVisibility(View.GONE);
            findCachedView(R.id.no_result_view).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Order matters: the cursor is closed and the dialog dismissed while the view cache is
        // still filled, since dismissLoadingDialog finds the refresh layout through it;
        // releaseResources then clears the cache.
        releaseCursor();
        dismissLoadingDialog();
        releaseResources();
    }

    public final void releaseCursor() {
        // Does nothing when no adapter has been made yet or it holds no cursor.
        if (adapter != null && adapter.getCursor() != null) {
            adapter.unregisterDataSetObserver(dataObserver);
            adapter.getCursor().close();
        }
    }

    /**
     * Ends both loading indicators, the dialog and the refresh spinner, and may be called when
     * neither is showing.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        SwipeRefreshLayout layout = (SwipeRefreshLayout) findCachedView(R.id.local_swipe_refresh);
        if (layout != null) {
            layout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume builds a fresh cursor and adapter, so the previous cursor is closed first.
        releaseCursor();

        Cursor cursor = NewsDao.search(null, displayType);
        adapter = new FavoriteListAdapter(getActivity(), cursor, false);
        adapter.registerDataSetObserver(dataObserver);
        adapter.setFilter(null);
        ListView listView = (ListView) findCachedView(R.id.lsv_db_list);
        listView.setAdapter(adapter);
        updateEmptyView();
        listView.setOnItemClickListener(new ItemClickListener(this));

        // With no saved rows the stored sync timestamp is reset to 0, so the next onViewCreated
        // shows the loading dialog again.
        if (adapter.getCount() <= 0) {
            SharedPreferences prefs = ParticleApplication.instance.getSharedPreferences(
                    "sync_record_file", Context.MODE_PRIVATE);
            if (displayType == 10) {
                StringUtils.putLongPref(prefs,
                        "sync_joke_last_time_stamp", 0L);
            } else {
                StringUtils.putLongPref(prefs,
                        "sync_normal_last_time_stamp", 0L);
            }
        }

        ParticleAppUtils.logEvent("favorite_sync");
        // A sync is started on every resume; syncCallback dismisses the dialog and reloads the
        // list when it ends.
        AppExecutors2.diskIoExecutor.execute(new FavoriteSyncTask(syncCallback));

        // The counter is consumed once: it is read and then set to -1 so a later resume doesn't
        // scroll again.
        int counter = AppSettingsManager.getInstance().counter;
        AppSettingsManager.getInstance().counter = -1;
        if (counter > 0 && adapter != null) {
            // Example: with counter 3 and 10 rows the list selects position 4; with counter 12 it
            // clamps to 10.
            if (counter < adapter.getCount()) {
                listView.setSelection(counter + 1);
            } else {
                listView.setSelection(adapter.getCount());
            }
        }
    }

    private void initEditListener() {
        findCachedView(R.id.btn_delete).setOnClickListener(v -> {
            final SelectableListAdapter adapter = this.adapter;
            ArrayList<String> deleteList = new ArrayList<>();
            // The selected document ids are copied into a list before any deletion begins.
            for (String docId : adapter.selectedItems.keySet()) {
                deleteList.add(docId);
            }
            if (!deleteList.isEmpty()) {
                for (String docId : deleteList) {
                    LikeNewsRequest likeNewsHelper = new LikeNewsRequest(null, null);
                    // Each removal sends a request with this item's id and display type, logs it,
                    // then deletes the local row.
                    likeNewsHelper.populateParams(docId, null, displayType, 9, false, null, null);
                    likeNewsHelper.dispatch();

                    News news = new News();
                    news.docid = docId;
                    news.displayType = displayType;
                    ParticleAppUtils.logLikeDoc(news, null, "recommendNewsListView", false, null);
                    NewsDao.removeNews(news);
                }
                // The logged value is the number of ids, e.g. "3" for three selected items.
                ParticleAppUtils.logEventWithParam("favorite_edit",
                        "bulk_delete_number", StringUtils.newBuilder("").append(deleteList.size()).toString());
                adapter.setFilter(null);
                adapter.reload();
                if (getRootView() != null) {
                    updateEmptyView();
                }
            }
            // Edit mode ends after a tap on delete even when nothing was selected.
            exitEditMode();
        });

        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) findCachedView(R.id.local_swipe_refresh);
        // Pull-to-refresh starts the same sync task as onResume, with the same callback.
        swipeLayout.setOnRefreshListener(() -> {
            ParticleAppUtils.logEvent("favorite_sync");
            AppExecutors2.diskIoExecutor.execute(new FavoriteSyncTask(syncCallback));
        });
    }

    /**
     * Undoes what SavedListActivity.onOptionsItemSelected does on entering edit mode: clears the
     * selection, hides the delete button and resets its icon and count, drops the footer spacer
     * and re-enables pull-to-refresh.
     */
    public final void exitEditMode() {
        editMode = false;
        if (adapter.editMode != editMode) {
            adapter.editMode = editMode;
            adapter.notifyDataSetChanged();
        }
        adapter.selectedItems.clear();
        FrameLayout layout = (FrameLayout) findCachedView(R.id.btn_delete);
        layout.setVisibility(View.GONE);
        ImageView imageView = (ImageView) findCachedView(R.id.imv_delete_icon);
        imageView.setImageResource(R.drawable.collection_delete_disabled);
        TextView textView = (TextView) findCachedView(R.id.txv_delete_number);
        textView.setText("");
        final ListView listView = (ListView) findCachedView(R.id.lsv_db_list);
        listView.removeFooterView(footerView);
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) findCachedView(R.id.local_swipe_refresh);
        swipeLayout.setEnabled(true);

        // The cast relies on SavedListActivity.onCreate having set an ActivityEditListener;
        // through it the menu title switches back to the edit label.
        if (listener != null) {
            SavedListActivity activity = ((ActivityEditListener) listener).activity;
            activity.updateEditMenuTitle();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delete and refresh listeners are attached as soon as the view exists.
        initEditListener();

        int displayType = this.displayType;
        SharedPreferences prefs = ParticleApplication.instance.getSharedPreferences(
                "sync_record_file", Context.MODE_PRIVATE);
        long lastSyncTimeStamp;
        if (displayType == 10) {
            lastSyncTimeStamp = prefs.getLong("sync_joke_last_time_stamp", 0L);
        } else {
            lastSyncTimeStamp = prefs.getLong("sync_normal_last_time_stamp", 0L);
        }
        // A stored timestamp above 0 means a sync was recorded earlier, so no blocking dialog is
        // needed; a missing or zero value shows it until syncCallback dismisses it.
        if (lastSyncTimeStamp > 0) {
            return;
        }
        showLoadingDialog();
    }

    private void showLoadingDialog() {
        // Any earlier dialog is dismissed first so only one is tracked in loadingDialog; this also
        // stops the refresh spinner.
        dismissLoadingDialog();
        ProgressBarDialog dialog = new ProgressBarDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loadingDialog = dialog;
    }

    @Override
    public void releaseResources() {
        // Cleared views are looked up again by findCachedView on their next request.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks each view up once and keeps it cached by id.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            // Returns null when the fragment has no view, which updateEmptyView and
            // dismissLoadingDialog check for.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            // A null lookup is stored too, but it reads back as a miss, so the lookup is retried
            // next time.
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Declares no methods; code that needs the activity casts the listener to
     * ActivityEditListener.
     */
    public interface EditModeListener {
    }
}
