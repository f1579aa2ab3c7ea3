package unnamed;

import com.renteto.data.location.LocalChannel;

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
        // the answer's local card becomes the channel's, which the location tip shows
        LocalChannel localChannel = ((NewsApiTask) task).localChannel;
        if (localChannel != null && loader.channel != null) {
            loader.channel.localChannel = localChannel;
        }
        loader.onResponseReceived(task);
    }
}
