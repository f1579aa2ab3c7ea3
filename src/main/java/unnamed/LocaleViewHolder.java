/*
 * Row view holder for the country picker that keeps the row's name TextView and its bound Locale.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import lite.newsbreak.R;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleViewHolder extends BaseViewHolder {

    /**
     * Pairs the country item layout with the factory that builds these holders.
     */
    public static final BaseViewHolder.ViewHolderFactory<LocaleViewHolder> itemType = new ViewHolderFactory<>(R.layout.layout_select_country_item, LocaleViewHolderFactory.instance);

    /**
     * Combines that item type with the binder that fills a holder from a Locale.
     */
    public static final ItemBinder2<LocaleViewHolder, Locale> itemBinding = new ItemBinder2<>(itemType, LocaleViewHolderBinder.instance);

    public final TextView nameView;

    /**
     * Set by LocaleViewHolderBinder on each bind.
     */
    public Locale locale;

    public LocaleViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        View findViewById = this.findView(R.id.name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.name)");
        this.nameView = (TextView) findViewById;
    }
}
