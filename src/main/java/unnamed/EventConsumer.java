/*
 * Consumer that casts each item to a SettingItemViewHolder and gives it a new
 * ManagePushItemClickListener bound to the stored SettingsFragment; andThen chains through
 * FlowKt.combine.
 */
package unnamed;

import java.util.Objects;

public final class EventConsumer implements Consumer2 {
    public final SettingsFragment target;

    @Override
    public final void accept(Object item) {
        SettingsFragment fragment = this.target;
        // The cast throws ClassCastException unless item is a SettingItemViewHolder.
        SettingItemViewHolder holder = (SettingItemViewHolder) item;
        // A null fragment fails here with NullPointerException, before any listener is set.
        Objects.requireNonNull(fragment);
        holder.setItemClickListener(new ManagePushItemClickListener(fragment));
    }

    public EventConsumer(SettingsFragment fragment) {
        super();
        this.target = fragment;
    }

    @Override
    public Consumer2 andThen(Consumer2 after) {
        Consumer2 combined = FlowKt.combine(this, after);
        return combined;
    }
}
