package unnamed;

import java.io.Serializable;

/**
 * The related source channel that a news item comes with ("related_channel" in the feed).
 */
public class RelatedChannel implements Serializable {
    public String id;
    public String topicName;
    public String type;
    public String cover;
}
