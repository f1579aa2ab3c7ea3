package unnamed;

/**
 * What is known of one article view for the "loadView" event: times in ms after the document was
 * opened at which the first scroll, user interaction and the 50/70/100 percent scroll depths came.
 */
public class LoadViewData {
    public String url;
    public String docId;
    public String actionSrc;
    public long firstScrollTime;
    public long interactStartTime;
    public long percent50;
    public long percent70;
    public long percent100;
}
