/*
 * View holder for the layout named in FACTORY, which pairs that layout with this constructor. The
 * location and date text views are looked up once, at construction.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import lite.newsbreak.R;

public class ExtraBinder extends BaseViewHolder {
    public static final ViewHolderFactory<ExtraBinder> FACTORY = new ViewHolderFactory<>(R.layout.layout_weather_detail_extra, ExtraBinder::new);
    public TextView date;
    public TextView location;

    public ExtraBinder(View view) {
        super(view);
        this.location = (TextView) findView(R.id.location);
        this.date = (TextView) findView(R.id.date);
    }
}
