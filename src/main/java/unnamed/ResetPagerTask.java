package unnamed;

import com.renteto.ui.content.ParticleNewsActivity;

/**
 * After a touch ends, paging between the web and quick pages is allowed again (a touch at the left
 * edge turns it off for the swipe-back gesture).
 */
public final class ResetPagerTask implements Runnable {
    public final ParticleNewsActivity activity;

    public ResetPagerTask(ParticleNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.contentPager != null) {
            activity.contentPager.setScrollEnabled(true);
        }
    }
}
