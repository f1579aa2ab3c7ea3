/*
 * View holder for the dialog_confirm layout. It keeps the title, description, OK and cancel text
 * views, plus two Runnable slots for the confirm and cancel actions; those slots start null and
 * are left for the caller to fill.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import lite.newsbreak.R;

public class ConfirmDialogHolder extends BaseViewHolder {
    public static final BaseViewHolder.ViewHolderFactory<ConfirmDialogHolder> HOLDER_FACTORY = new BaseViewHolder.ViewHolderFactory<>(R.layout.dialog_confirm, ConfirmDialogHolder::new);
    public TextView cancelView;
    public TextView descView;
    public TextView okView;
    public Runnable onCancel;
    public Runnable onConfirm;
    public TextView titleView;

    public ConfirmDialogHolder(View view) {
        super(view);
        this.titleView = (TextView) findView(R.id.confirm_title);
        this.descView = (TextView) findView(R.id.confirm_desc);
        this.okView = (TextView) findView(R.id.confirm_ok);
        this.cancelView = (TextView) findView(R.id.confirm_cancel);
    }
}
