/*
 * Click handler that asks the news activity hosting a WebFragment to show its partial web views.
 */
package unnamed;

import android.view.View;

import com.renteto.ui.content.ParticleNewsActivity;

public final class NewsActivityClickListener2 implements View.OnClickListener {
    public final WebFragment fragment;

    @Override
    public final void onClick(View view) {
        ActivityRefs.ActivityHolder activityHolder = fragment.activity;
        // Nothing happens when the fragment has no activity. A non-null holder must be a
        // ParticleNewsActivity, or the cast throws ClassCastException.
        if (activityHolder != null) {
            ((ParticleNewsActivity) activityHolder).showPartialWebViews();
        }
    }

    public NewsActivityClickListener2(WebFragment webFragment) {
        this.fragment = webFragment;
    }
}
