/*
 * Handles the clear-cache setting: each call logs a page view and shows a confirm dialog whose
 * confirm action is a CacheClearRunnable bound to the settings fragment.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import lite.newsbreak.R;

public final class ClearCacheAction implements Consumer2 {
    public final SettingsFragment host;

    @Override
    public final void accept(Object object) {
        SettingsFragment fragment = this.host;
        SettingItemViewHolder item = (SettingItemViewHolder) object;
        fragment.trackPageView("clear_cache");
        ConfirmDialogHolder holder = ConfirmDialogHolder.HOLDER_FACTORY.create(LayoutInflater.from(fragment.getContext()), null);
        holder.titleView.setText(R.string.clear_cache);
        holder.descView.setText(R.string.msg_clear_cache);
        holder.cancelView.setText(R.string.cancel);
        holder.onCancel = null;
        CacheClearRunnable runnable = new CacheClearRunnable(fragment);
        holder.okView.setText(R.string.ok);
        holder.onConfirm = runnable;
        // A view can have only one parent, so it is detached before becoming the dialog's content;
        // otherwise adding it would throw.
        if (holder.itemView.getParent() != null) {
            ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
        }
        AlertDialog dialog = new AlertDialog.Builder(holder.getContext()).setView(holder.itemView).show();
        // The click listeners are set after show() because they need the created dialog.
        holder.okView.setOnClickListener(new DialogDismissListener(holder, dialog));
        holder.cancelView.setOnClickListener(new DialogCancelListener(holder, dialog));
    }

    public ClearCacheAction(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public Consumer2 andThen(Consumer2 consumer2) {
        // Chains this action with the given one through FlowKt.combine.
        return FlowKt.combine(this, consumer2);
    }
}
