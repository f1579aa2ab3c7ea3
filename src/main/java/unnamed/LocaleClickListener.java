package unnamed;

import android.view.View;

/**
 * Selects the clicked row's locale on the country page and redraws the list.
 */
public final class LocaleClickListener implements View.OnClickListener {
    public final CountryViewHolder page;
    public final LocaleViewHolder row;

    public LocaleClickListener(CountryViewHolder page, LocaleViewHolder row) {
        this.page = page;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        page.selectedLocale = row.locale;
        if (page.listView.adapter != null) {
            page.listView.adapter.notifyDataSetChanged();
        }
    }
}
