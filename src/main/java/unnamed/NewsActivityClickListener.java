/*
 * Click listener that, when the fragment's holder is set, casts it to ParticleNewsActivity and
 * shows its partial web views. A null holder makes the click do nothing, and a holder of another
 * type throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.renteto.ui.content.ParticleNewsActivity;

public final class NewsActivityClickListener implements View.OnClickListener {
    public final ActivityRefs fragment;

    public NewsActivityClickListener(ActivityRefs quickViewFragment) {
        this.fragment = quickViewFragment;
    }

    @Override
    public final void onClick(View view) {
        ActivityRefs.ActivityHolder activityHolder = this.fragment.holder;
        if (activityHolder != null) {
            ((ParticleNewsActivity) activityHolder).showPartialWebViews();
        }
    }
}
