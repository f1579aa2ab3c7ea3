/*
 * Reacts to a finished content request from the reading-history screen by opening the first
 * returned document in the article screen. Only a DocumentContentRequest with an OK status, a
 * successful API response and a non-empty news list leads anywhere. Any other outcome returns
 * without doing anything. The list position given at construction is forwarded as the "index"
 * extra of the launched intent.
 */
package unnamed;

import android.content.Intent;

import com.renteto.data.News;
import com.renteto.ui.base.ParticleBaseActivity;
import com.renteto.ui.content.ParticleNewsActivity;
import com.renteto.ui.settings.ReadingHistoryActivity;

import java.util.LinkedList;
import java.util.Objects;

import lite.newsbreak.R;

public final class HistoryNewsTaskListener implements RequestContext {
    public final ReadingHistoryActivity activity;
    public final int position;

    public HistoryNewsTaskListener(ReadingHistoryActivity readingHistoryActivity, int i) {
        this.activity = readingHistoryActivity;
        this.position = i;
    }

    @Override
    public final void onFinished(ApiTask apiTask) {
        Checks.checkNotNullParameter(apiTask, "task");
        // Tasks of any other type fall through with no effect.
        if (apiTask instanceof DocumentContentRequest) {
            DocumentContentRequest documentContentRequest = (DocumentContentRequest) apiTask;
            StatusCode statusCode = documentContentRequest.status;
            Checks.checkNotNullExpressionValue(statusCode, "task.result");
            if (statusCode.isOk()) {
                ApiResponse apiResponse = ((DocumentContentRequest) apiTask).response;
                Checks.checkNotNullExpressionValue(apiResponse, "task.apiResult");
                if (apiResponse.success) {
                    LinkedList<News> linkedList = documentContentRequest.newsList;
                    // A null or empty list ends here without opening anything. Only element 0 is
                    // used, even when several documents came back.
                    if (linkedList != null && (!linkedList.isEmpty())) {
                        ParticleBaseActivity historyActivity = this.activity;
                        News news = linkedList.get(0);
                        Checks.checkNotNullExpressionValue(news, "it[0]");
                        int index = this.position;
                        Objects.requireNonNull(historyActivity);
                        Checks.checkNotNullParameter(news, "newsData");
                        // Open the first document in quick view
                        AppSettingsManager.getInstance().lastPushTime = System.currentTimeMillis();
                        // The document travels with several extras: quick-view mode, source type
                        // 9, the history action source, the document's source name and the
                        // reading-history title.
                        Intent intent = new Intent(historyActivity, ParticleNewsActivity.class).putExtra("news", news)
                                .putExtra("view_type", News.ViewType.QuickView.value).putExtra("index", index)
                                .putExtra("source_type", 9).putExtra("action_source", ActionSource.ME_HISTORY)
                                .putExtra("sourcename", news.source)
                                .putExtra("actionBarTitle", historyActivity.getResources().getString(R.string.reading_history_title));
                        Checks.checkNotNullExpressionValue(intent, "Intent(this@ReadingHisto\u2026g.reading_history_title))");
                        historyActivity.startActivity(intent);
                    }
                }
            }
        }
    }
}
