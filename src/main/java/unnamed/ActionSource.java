package unnamed;

/**
 * Where the user came from when a page or action started: {@code value} is the key sent to the
 * server and passed in intents, {@code pageName} the name under which events are tracked.
 */
public enum ActionSource {
    STREAM("stream", "Stream Page"),
    PUSH("push", "Push"),
    PULL("pull", "Pull"),
    LOCK_SCREEN("lockscreen", "Lock Screen"),
    DEEP_LINK("deeplink", "Deep Link"),
    SIDEBAR("sidebar", "Sidebar"),
    USER_GUIDE("userguide", "User Guide"),
    HOME_PAGE("home", "Home Page"),
    INBOX_PAGE("inbox", "Inbox Page"),
    MESSAGE_PAGE("message", "Message Page"),
    WEATHER_PAGE("weather", "Weather Page"),
    VIDEO_STREAM("videostream", "Video Stream"),
    CARD_SHORT_VIDEO("shortvideo", "Short Video Card"),
    GENERIC_CARD("genericcard", "Generic Card"),
    POST("post", "Post"),
    NB_WEB("nbweb", "Web Page"),
    DOC_COMMENT_DETAIL("doccommentdetail", "Comment Detail Page"),
    ARTICLE_WEB_VIEW("articlewebview", "Article Web View"),
    ARTICLE_QUICK_VIEW("articlequickview", "Article Quick View"),
    ARTICLE_SMARTWEB_VIEW("articlesmartwebview", "Article Smart Web View"),
    ARTICLE_SMARTQUICK_VIEW("articlesmartquickview", "Article Smart Quick View"),
    ARTICLE_QUICK_VIEW_RELATED_NEWS("articlequickviewrelated", "Article Quick View Related News"),
    ME_LOGIN_HEADER("meloginheader", "Me Login Header"),
    ME_HISTORY("mehistory", "Me History"),
    ME_FAVORITE("mefavorite", "Me Favorite");

    public final String value;
    public final String pageName;

    ActionSource(String value, String pageName) {
        this.value = value;
        this.pageName = pageName;
    }
}
