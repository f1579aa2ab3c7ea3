package unnamed;

/**
 * Shows a dialog and tells its callback when the dialog goes away.
 */
public class DialogPresenter2 {
    public final Callback callback;

    public DialogPresenter2(Callback callback) {
        this.callback = callback;
    }

    /**
     * Told when the dialog is dismissed.
     */
    public interface Callback {
        void onDialogDismissed();
    }
}
