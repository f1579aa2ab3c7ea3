package unnamed;

import android.view.View;

import com.renteto.ui.content.ParticleNewsActivity;

/**
 * The toolbar share button: shares the article straight to one target.
 */
public final class ShareActionListener implements View.OnClickListener {
    public final ParticleNewsActivity activity;
    public final ShareTarget target;

    public ShareActionListener(ParticleNewsActivity activity, ShareTarget target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        activity.shareTo(target);
    }
}
