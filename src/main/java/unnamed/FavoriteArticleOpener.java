/*
 * Callback for a content request. It opens the first article returned in a quick-view reader,
 * launched from the saved-list fragment. The reader is told the list position that was captured
 * when this callback was made. Each failed check makes it return silently.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.renteto.data.News;
import com.renteto.ui.content.ParticleNewsActivity;
import com.renteto.ui.settings.SavedListFragment;

import java.util.LinkedList;

import lite.newsbreak.R;

public final class FavoriteArticleOpener implements RequestContext {
    public final SavedListFragment fragment;
    public final int position;

    public FavoriteArticleOpener(SavedListFragment savedListFragment, int i) {
        this.fragment = savedListFragment;
        this.position = i;
    }

    @Override
    public void onFinished(ApiTask apiTask) {
        // Other task types are ignored.
        if (apiTask instanceof DocumentContentRequest) {
            DocumentContentRequest newsTask = (DocumentContentRequest) apiTask;
            StatusCode statusCode = newsTask.status;
            // A failed request status ends here before the response is read.
            if (!statusCode.isOk()) {
                return;
            }
            ApiResponse apiResponse = newsTask.response;
            // The request can succeed at the transport level while the API reports failure. That
            // case also opens nothing.
            if (apiResponse.success) {
                LinkedList<News> list = newsTask.newsList;
                // Null or empty results open nothing, and only the first item is used.
                if (list != null && !list.isEmpty()) {
                    SavedListFragment savedListFragment = this.fragment;
                    News news = list.get(0);
                    int i = this.position;
                    // A fragment that is detached or whose activity is finishing can't start the
                    // reader, so both are checked first.
                    if (savedListFragment.getActivity() != null) {
                        Activity requireActivity = savedListFragment.requireActivity();
                        if (!requireActivity.isFinishing()) {
                            // The shared settings singleton gets the current time as its
                            // lastPushTime before the launch.
                            AppSettingsManager.getInstance().lastPushTime = System.currentTimeMillis();
                            Intent intent = new Intent(savedListFragment.getActivity(), ParticleNewsActivity.class);
                            intent.putExtra("news", news);
                            intent.putExtra("view_type", News.ViewType.QuickView.value);
                            intent.putExtra("index", i);
                            // The extras tell the reader which view mode, list index, source name,
                            // title and action source to use.
                            intent.putExtra("source_type", 9);
                            intent.putExtra("action_source", ActionSource.ME_FAVORITE);
                            intent.putExtra("sourcename", news.source);
                            intent.putExtra("actionBarTitle", savedListFragment.getResources().getString(R.string.profile_favorite));
                            savedListFragment.startActivity(intent);
                        }
                    }
                }
            }
        }
    }
}
