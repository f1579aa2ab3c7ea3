/*
 * Item consumer that records a "notification" page view and then opens ManagePushActivity from the
 * owning fragment's context.
 */
package unnamed;

import android.content.Intent;

import com.renteto.ui.settings.notification.ManagePushActivity;

public final class ManagePushItemClickListener implements Consumer2 {
    public final SettingsFragment owner;

    @Override
    public final void accept(Object obj) {
        SettingsFragment settingsFragment = this.owner;
        // An argument that is not a BaseViewHolder fails this cast before anything is tracked.
        BaseViewHolder baseViewHolder = (BaseViewHolder) obj;
        settingsFragment.trackPageView("notification");
        settingsFragment.startActivity(new Intent(settingsFragment.context, ManagePushActivity.class));
    }

    public ManagePushItemClickListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public Consumer2 andThen(Consumer2 consumer2) {
        // Composition is left to FlowKt.combine, with this consumer passed first.
        return FlowKt.combine(this, consumer2);
    }
}
