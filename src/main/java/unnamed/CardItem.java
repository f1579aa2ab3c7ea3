package unnamed;

/**
 * A row with an icon and a title.
 */
public class CardItem {
    public final int iconResId;
    public final String titleText;

    public CardItem(int iconResId, String titleText) {
        this.iconResId = iconResId;
        this.titleText = titleText;
    }
}
