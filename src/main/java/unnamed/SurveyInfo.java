package unnamed;

/**
 * A survey offered on the weather page: its name (also the key of its "hide" flag) and link.
 */
public class SurveyInfo {
    public final String name;
    public final String link;

    public SurveyInfo(String name, String link) {
        this.name = name;
        this.link = link;
    }
}
