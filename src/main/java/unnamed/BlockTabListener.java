package unnamed;

/**
 * Callbacks of the last page of the comment block dialog, shown after a report: sharing works as on
 * the options page, and a block choice closes the dialog, which then sends it.
 */
public class BlockTabListener extends CommentShareHandler {

    public BlockTabListener(CommentBlockDialogFragment dialog) {
        super(dialog);
    }

    @Override
    public void onResult(Boolean blocked) {
        dialog.dismiss();
    }
}
