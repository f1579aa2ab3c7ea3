package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A settings row: title (with the row's icon before it) and an optional value under it. A tap
 * goes to the row's click listener with this holder.
 */
public class SettingItemViewHolder extends BaseViewHolder {
    public static final ViewHolderFactory<SettingItemViewHolder> FACTORY =
            new ViewHolderFactory<>(android.R.layout.simple_list_item_2, SettingItemViewHolder::new);

    public final TextView titleView;
    public final TextView valueView;
    public Consumer2<BaseViewHolder> itemClickListener;

    public SettingItemViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) findView(android.R.id.text1);
        valueView = (TextView) findView(android.R.id.text2);
        itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.accept(this);
            }
        });
    }

    public void setItemClickListener(Consumer2<BaseViewHolder> listener) {
        this.itemClickListener = listener;
    }

    /** Shows the value, or hides it when empty. */
    public void setValue(CharSequence value) {
        valueView.setText(value);
        valueView.setVisibility(value == null || value.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
