package unnamed;

import android.text.TextUtils;

import com.renteto.data.News;
import com.renteto.ui.content.ParticleNewsActivity;

import lite.newsbreak.R;

/**
 * Answer to the article's thumb-up tap. The button and count were changed at once; the server's
 * counts replace them, and a failed call puts the thumb back as it was.
 */
public final class ThumbUpResultListener implements RequestContext {
    public final ParticleNewsActivity activity;
    public final boolean isLike;

    public ThumbUpResultListener(ParticleNewsActivity activity, boolean isLike) {
        this.activity = activity;
        this.isLike = isLike;
    }

    @Override
    public void onFinished(ApiTask task) {
        LikeTask likeTask = (LikeTask) task;
        News news = activity.news;
        if (news == null || !TextUtils.equals(news.docid, likeTask.docId)) {
            return;
        }
        if (likeTask.status.isOk() && likeTask.response.success) {
            news.up = likeTask.upCount;
            news.down = likeTask.downCount;
            return;
        }
        AppSettingsManager settings = AppSettingsManager.getInstance();
        if (isLike) {
            settings.pushFlags.remove(likeTask.docId);
            if (news.up > 0) {
                news.up--;
            }
        } else {
            settings.setPushFlag(likeTask.docId, true);
            news.up++;
        }
        if (activity.thumbUpButton != null) {
            activity.thumbUpButton.setImageResource(isLike ? R.drawable.ic_thumb_up_22 : R.drawable.ic_thumb_up_clicked_22);
        }
    }
}
