/*
 * Looks up the row's icon and title once, through findView, when the holder is built, so binding
 * can set them without searching again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lite.newsbreak.R;

/**
 * Holder of an icon-and-title row.
 */
public class CardViewHolder extends BaseViewHolder {
    public final ImageView icon;
    public final TextView title;

    public CardViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) findView(R.id.icon);
        title = (TextView) findView(R.id.title);
    }
}
