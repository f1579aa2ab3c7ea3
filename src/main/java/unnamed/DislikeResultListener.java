package unnamed;

import com.renteto.data.NewsTag;

/**
 * What the dislike sheet of a feed decided: the news is sent as disliked or reported with the tag,
 * and its items leave the feed.
 */
public final class DislikeResultListener implements DislikeCallback {
    public final ChannelNewsFragment fragment;

    public DislikeResultListener(ChannelNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDislikeTag(NewsTag tag) {
        apply(tag);
    }

    @Override
    public void onReportTag(NewsTag tag) {
        apply(tag);
    }

    private void apply(NewsTag tag) {
        if (fragment.dislikedNews == null) {
            return;
        }
        ParticleAppUtils.dislikeWithTag(tag, fragment.dislikedNews);
        if (fragment.adapter != null) {
            fragment.adapter.removeItemsByDocId(fragment.dislikedNews.getDocId());
        }
    }
}
