/*
 * Shows a list of country locales to pick from, plus a start button that reports the chosen locale
 * and hides the view. The constructor sets up the recycler with extra bottom space after the last
 * item and finds the button and shadow views. setLocaleCallback fills the list with one locale per
 * country from LocaleManager.supportedLocales. It also marks each row as selected when it matches
 * selectedLocale, and wires the start button to pass selectedLocale to the callback.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import lite.newsbreak.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CountryViewHolder extends BaseViewHolder {

    /**
     * Pairs the select-country layout with CountryViewHolderCreator, which builds instances of
     * this class from the inflated view.
     */
    public static final BaseViewHolder.ViewHolderFactory<CountryViewHolder> FACTORY = new BaseViewHolder.ViewHolderFactory<>(R.layout.layout_select_country, CountryViewHolderCreator.INSTANCE);
    public final RecyclerHelper listView;
    public final View startButton;
    public final View shadowView;
    /**
     * The locale that counts as chosen. Row binding marks the row equal to it as selected, and the
     * start button ignores clicks while it is null.
     */
    public Locale selectedLocale;

    public CountryViewHolder(final View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        RecyclerHelper listView = RecyclerHelper.create(this.findView(R.id.recycler));
        listView.init();
        RecyclerHelper.OffsetProvider offsetProvider = new RecyclerHelper.OffsetProvider() {
            @Override
            public final void getOffsets(Rect rect, int pos, int count) {
                // extra space below the last item
                final float offset = pos == count - 1 ? 100.0F : 0.0F;
                Resources resources = CountryViewHolder.this.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                // Unit 1 in applyDimension is density-independent pixels, so the last item gets
                // 100dp of bottom space and every other item gets 0.
                rect.bottom = (int) TypedValue.applyDimension(1, offset, resources.getDisplayMetrics());
            }
        };
        // The decoration calls the provider above for each item's offsets.
        listView.recyclerView.addItemDecoration(new OffsetDecoration(listView, offsetProvider));
        this.listView = listView;
        this.startButton = this.findView(R.id.start_btn);
        this.shadowView = this.findView(R.id.shadow);
    }

    public final void setLocaleCallback(final Function1<? super Locale, Unit> cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        RecyclerHelper helper = this.listView;
        Context context = this.getContext();
        ItemBinder2 localeBinding = LocaleViewHolder.itemBinding;
        ItemBinder selectionBinder = (ItemBinder)(new ItemBinder() {
            @Override
            public void bind(BaseViewHolder viewHolder, Object data) {
                final LocaleViewHolder vh = (LocaleViewHolder) viewHolder;
                final Locale data2 = (Locale) data;
                Intrinsics.checkNotNullParameter(vh, "vh");
                Intrinsics.checkNotNullParameter(data2, "data");
                // areEqual accepts a null selectedLocale, so before any choice no row is marked as
                // selected.
                boolean selected = Intrinsics.areEqual(data2, CountryViewHolder.this.selectedLocale);
                vh.nameView.setSelected(selected);
                // A new listener is made on every bind, tied to this holder and to the row being
                // bound.
                vh.nameView.setOnClickListener(new LocaleClickListener(CountryViewHolder.this, vh));
            }
            @Override
            public ItemBinder withFunction(BinderFunction function) {
                return ItemBinderDefaults.withFunction(this, function);
            }
            @Override
            public ItemBinder andThen(ItemBinder other) {
                return ItemBinderDefaults.andThen(this, other);
            }
        });
        // LocaleViewHolderBinder binds the row first, then the selection binder sets its selected
        // state and click listener.
        ItemBinder wrappedBinder = LocaleViewHolderBinder.instance.andThen(selectionBinder);
        ItemBinder2 binding = new ItemBinder2(localeBinding, wrappedBinder);
        RecyclerAdapterBase adapter = new RecyclerAdapterBase(context, binding);
        Locale[] choices = LocaleManager.supportedLocales;
        Intrinsics.checkNotNullExpressionValue(choices, "LocaleMgr.CHOICES");
        // Holds the country codes already seen, so that duplicates can be detected.
        Set countries = (Set)(new HashSet());
        Collection locales = (Collection)(new ArrayList());
        Locale[] array = choices;
        int length = choices.length;

        int index;
        Locale locale;
        // one entry per country
        for(index = 0; index < length; ++index) {
            locale = array[index];
            Intrinsics.checkNotNullExpressionValue(locale, "it");
            // add returns false for a country already seen, so only the first locale in
            // supportedLocales order is kept for each country. For example, with en_US followed by
            // es_US, only en_US is listed.
            if (countries.add(locale.getCountry())) {
                locales.add(locale);
            }
        }

        adapter.setItems((List)locales);
        // The adapter is stored on the helper and also attached to the RecyclerView.
        helper.adapter = adapter;
        helper.recyclerView.setAdapter(adapter);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Locale localeSelected = CountryViewHolder.this.selectedLocale;
                // The callback runs only once a locale is chosen; the whole item view is then set
                // to GONE.
                if (localeSelected != null) {
                    cb.invoke(localeSelected);
                    View itemView = CountryViewHolder.this.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                    itemView.setVisibility(View.GONE);
                }
            }
        });
    }
}
