package unnamed;

/**
 * The view analytics of an article page: when the document was opened (ms) and the data of the
 * view being shown.
 */
public class AnalyticsInfo {
    public long timeOfOpenDocument;
    public LoadViewData currentLoadViewData;

    /**
     * A new view of a document starts now: url (null for inline content) opened as actionSrc.
     */
    public void start(String url, String docId, String actionSrc) {
        timeOfOpenDocument = System.currentTimeMillis();
        currentLoadViewData = new LoadViewData();
        currentLoadViewData.url = url;
        currentLoadViewData.docId = docId;
        currentLoadViewData.actionSrc = actionSrc;
    }
}
