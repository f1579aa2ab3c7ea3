/*
 * Singleton creator that wraps an inflated view in a new CountryViewHolder for the FACTORY.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CountryViewHolderCreator<VH extends BaseViewHolder> implements BaseViewHolder.ViewHolderCreator {
    public static final CountryViewHolderCreator INSTANCE = new CountryViewHolderCreator();

    @Override
    public final BaseViewHolder create(View view) {
        Object factory = CountryViewHolder.FACTORY;
        // Fails fast on a null view before the holder is built.
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CountryViewHolder(view);
    }
}
