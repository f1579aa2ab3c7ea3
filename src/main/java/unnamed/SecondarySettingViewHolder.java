package unnamed;

import android.view.View;

/**
 * A settings row without an icon whose value is always shown.
 */
public class SecondarySettingViewHolder extends SettingItemViewHolder {
    public static final ViewHolderFactory<SecondarySettingViewHolder> FACTORY =
            new ViewHolderFactory<>(android.R.layout.simple_list_item_2, SecondarySettingViewHolder::new);

    public SecondarySettingViewHolder(View itemView) {
        super(itemView);
    }
}
