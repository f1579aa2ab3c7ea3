package unnamed;

import java.io.Serializable;

/**
 * Marks a news item that comes with a related source channel ("related_channel" in the feed).
 */
public class RelatedChannel implements Serializable {
    public String id;
    public String topicName;
    public String type;
    public String cover;
}
