package unnamed;

import java.io.Serializable;

/**
 * What a web page asks to share through SharePanelActivity. facebookType 1 shares the image, 2
 * the link.
 */
public class ShareInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public String source;
    public String sourcePage;
    public String from;
    public int facebookType;
    /** When set, the panel shares here at once instead of showing its grid. */
    public ShareTarget2 defaultTarget;

    /** Title and url on two lines, the text of message and link shares. */
    public String getText() {
        if (title == null || title.isEmpty()) {
            return url;
        }
        return url == null || url.isEmpty() ? title : title + "\n" + url;
    }
}
