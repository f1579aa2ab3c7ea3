package unnamed;

import com.renteto.data.News;

/**
 * The counts of a news item at the time it was seen, reported with its impression.
 */
public class ImpressionNewsWrapper {
    public final int comments;
    public final int thumbUps;
    public final int thumbDowns;

    public ImpressionNewsWrapper(News news) {
        this.comments = news.commentCount;
        this.thumbUps = news.up;
        this.thumbDowns = news.down;
    }
}
