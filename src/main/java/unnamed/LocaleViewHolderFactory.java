/*
 * Creates a LocaleViewHolder for each inflated country row view; LocaleViewHolder.itemType uses
 * the one shared instance.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleViewHolderFactory<VH extends BaseViewHolder> implements BaseViewHolder.ViewHolderCreator {
    public static final LocaleViewHolderFactory instance = new LocaleViewHolderFactory<>();

    @Override
    public BaseViewHolder create(View view) {
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new LocaleViewHolder(view);
    }
}
