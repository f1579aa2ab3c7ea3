/*
 * Click handler that passes a bound view holder to an optional Consumer2 when its view is clicked.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public final class ItemClickListener3 implements View.OnClickListener {
    public final BaseViewHolder item;
    public final Consumer2 listener;

    @Override
    public final void onClick(View view) {
        final BaseViewHolder item = this.item;
        final Consumer2 listener = this.listener;

        // A null holder throws NullPointerException even when no listener is set, while a null
        // listener makes the click do nothing.
        Objects.requireNonNull(item);
        if (listener != null) {
            listener.accept(item);
        }
    }

    public ItemClickListener3(BaseViewHolder baseViewHolder, Consumer2 consumer) {
        this.item = baseViewHolder;
        this.listener = consumer;
    }
}
