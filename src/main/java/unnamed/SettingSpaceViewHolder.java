/*
 * Builds a blank single-line row used as the spacer between settings groups.
 */
package unnamed;

import android.view.View;

/**
 * The empty row between two groups of settings.
 */
public class SettingSpaceViewHolder extends BaseViewHolder {
    public static final ViewHolderFactory<SettingSpaceViewHolder> FACTORY =
            new ViewHolderFactory<>(android.R.layout.simple_list_item_1, SettingSpaceViewHolder::new);

    public SettingSpaceViewHolder(View itemView) {
        super(itemView);
        // Disabled, so the spacer row is not treated as a pressable item.
        itemView.setEnabled(false);
    }
}
