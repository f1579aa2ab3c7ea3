package unnamed;

import android.view.View;

import com.renteto.data.NewsTag;

/** Confirm button of the "block source" dialog: dislikes the tag and closes the dialog. */
public final class BlockSourceClickListener implements View.OnClickListener {
    public final BlockTagListener owner;
    public final NewsTag tag;

    public BlockSourceClickListener(BlockTagListener owner, NewsTag tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        DislikeBottomSheetFragment sheet = owner.tagDialog;
        if (sheet.listener != null) {
            sheet.listener.onDislikeTag(tag);
        }
        if (sheet.dialog != null) {
            sheet.dialog.dismiss();
        }
    }
}
