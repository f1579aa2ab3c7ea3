/*
 * Fills a country row from a Locale: the two-letter country code becomes a flag emoji, followed by
 * four spaces and the country name in that locale's own language. withFunction and andThen defer
 * to ItemBinderDefaults.
 */
package unnamed;

import android.widget.TextView;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleViewHolderBinder<VH extends BaseViewHolder, Data> implements ItemBinder {

    public static final LocaleViewHolderBinder instance = new LocaleViewHolderBinder<>();

    @Override
    public void bind(BaseViewHolder vh, Object data) {
        LocaleViewHolder vh2 = (LocaleViewHolder) vh;
        Locale data2 = (Locale) data;
        Intrinsics.checkNotNullParameter(vh2, "vh");
        Intrinsics.checkNotNullParameter(data2, "data");
        vh2.locale = data2;
        TextView textView = vh2.nameView;
        String country = data2.getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "it.country");
        Intrinsics.checkNotNullParameter(country, "country");
        // Map both country letters onto regional indicator symbols to form the flag
        int codePoint = Character.codePointAt(country, 0) - 65 + 127462;
        // Both letters use the same offset: 127462 is U+1F1E6, regional indicator A, and 65 is
        // 'A', so "US" gives U+1F1FA and U+1F1F8. A country shorter than two characters, as in a
        // language-only locale, makes codePointAt throw.
        int codePoint2 = Character.codePointAt(country, 1) - 65 + 127462;
        char[] firstChars = Character.toChars(codePoint);
        Intrinsics.checkNotNullExpressionValue(firstChars, "Character.toChars(firstLetter)");
        String first = new String(firstChars);
        char[] secondChars = Character.toChars(codePoint2);
        Intrinsics.checkNotNullExpressionValue(secondChars, "Character.toChars(secondLetter)");
        String countryName = first + new String(secondChars);
        // The name is shown in the locale itself; for example, de-DE shows Deutschland.
        String text = countryName + "    " + data2.getDisplayCountry(data2);
        if (text == null) {
            text = "";
        }
        textView.setText(text);
    }

    @Override
    public ItemBinder withFunction(BinderFunction function) {
        return ItemBinderDefaults.withFunction(this, function);
    }

    @Override
    public ItemBinder andThen(ItemBinder et) {
        return ItemBinderDefaults.andThen(this, et);
    }
}
