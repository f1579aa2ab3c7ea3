package unnamed;

import android.content.Intent;

import com.renteto.data.News;
import com.renteto.ui.base.ParticleBaseActivity;
import com.renteto.ui.content.ParticleNewsActivity;
import com.renteto.ui.settings.ReadingHistoryActivity;

import java.util.LinkedList;
import java.util.Objects;

import lite.newsbreak.R;

/**
 * Opens a reading-history item once its document content has loaded. position is passed on as the
 * "index" extra.
 */
public final class HistoryNewsTaskListener extends RequestCallback {
    public final ReadingHistoryActivity activity;
    public final int position;

    public HistoryNewsTaskListener(ReadingHistoryActivity readingHistoryActivity, int i) {
        this.activity = readingHistoryActivity;
        this.position = i;
    }

    @Override
    public final void onComplete(ApiTask apiTask) {
        Intrinsics.d(apiTask, "task");
        // Other task types are ignored. Nothing opens unless the status is OK, the API reports
        // success and at least one news item came back.
        if (apiTask instanceof DocumentContentRequest) {
            DocumentContentRequest documentContentRequest = (DocumentContentRequest) apiTask;
            StatusCode statusCode = documentContentRequest.result;
            Intrinsics.c(statusCode, "task.result");
            if (statusCode.isOk()) {
                ApiResponse apiResponse = ((DocumentContentRequest) apiTask).apiResult;
                Intrinsics.c(apiResponse, "task.apiResult");
                if (apiResponse.success) {
                    LinkedList<News> linkedList = documentContentRequest.newsList;
                    if (linkedList != null && (!linkedList.isEmpty())) {
                        ParticleBaseActivity historyActivity = this.activity;
                        // Only the first returned item is opened. Any further items are ignored.
                        News news = linkedList.get(0);
                        Intrinsics.c(news, "it[0]");
                        int index = this.position;
                        Objects.requireNonNull(historyActivity);
                        Intrinsics.d(news, "newsData");
                        // Open the first document in quick view
                        AppSession.getInstance().lastNewsOpenTime = System.currentTimeMillis();
                        // Opens in quick view with source type 9 and the ME_HISTORY action source.
                        // The reading-history title is used for the action bar.
                        Intent intent = new Intent(historyActivity, ParticleNewsActivity.class).putExtra("news", news)
                                .putExtra("view_type", News.ViewType.QuickView.value).putExtra("index", index)
                                .putExtra("source_type", 9).putExtra("action_source", ActionSource.ME_HISTORY)
                                .putExtra("sourcename", news.source)
                                .putExtra("actionBarTitle", historyActivity.getResources().getString(R.string.reading_history_title));
                        Intrinsics.c(intent, "Intent(this@ReadingHisto\u2026g.reading_history_title))");
                        historyActivity.startActivity(intent);
                    }
                }
            }
        }
    }
}
