package unnamed;

/**
 * Hands a channel's finished page requests back to its loader.
 */
public class NewsChannelCallback implements NewsApiTask.TaskCallback {
    public final NewsChannelLoader loader;

    public NewsChannelCallback(NewsChannelLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFinished(ApiTask task) {
        loader.onResponseReceived(task);
    }
}
