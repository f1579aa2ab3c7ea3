/*
 * Opens the dislike bottom sheet for the activity's current article and passes itself as the
 * sheet's callback. The tag chosen there is sent through ParticleAppUtils.dislikeWithTag.
 */
package unnamed;

import android.view.View;

import com.renteto.data.NewsTag;
import com.renteto.ui.content.ParticleNewsActivity;

/**
 * The toolbar dislike button: opens the dislike sheet for the article and sends the tag chosen
 * there.
 */
public final class DislikeClickListener implements View.OnClickListener, DislikeCallback {
    public final ParticleNewsActivity activity;

    public DislikeClickListener(ParticleNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no article set there is nothing to dislike, so the sheet is not shown.
        if (activity.news == null) {
            return;
        }
        DislikeBottomSheetFragment.newInstance(true, activity.news, this)
                .show(activity.getSupportFragmentManager(), "dislike_dialog_fragment");
    }

    @Override
    public void onDislikeTag(NewsTag tag) {
        if (activity.news != null) {
            ParticleAppUtils.dislikeWithTag(tag, activity.news);
        }
    }

    @Override
    public void onReportTag(NewsTag tag) {
        // A report goes the same way as a dislike, with the chosen tag.
        onDislikeTag(tag);
    }
}
