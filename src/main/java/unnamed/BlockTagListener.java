/*
 * Routes a tag tapped in the dislike sheet to one of the sheet listener's actions, then closes the
 * sheet. Tags of type "9" go to the report callback. Tags of type "4" first open a two-button
 * confirmation dialog whose confirm button runs BlockSourceClickListener. All other types go
 * straight to the dislike callback. The confirmation dialog is stored on the sheet's dialog field
 * before it is shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renteto.data.NewsTag;

import lite.newsbreak.R;

public class BlockTagListener implements DislikeListener {
    public final DislikeBottomSheetFragment tagDialog;

    public BlockTagListener(DislikeBottomSheetFragment newsTagDialog) {
        this.tagDialog = newsTagDialog;
    }

    @Override
    public void onTagClick(NewsTag newsTag) {
        // Without a listener nothing is dispatched, but the sheet is still dismissed at the end.
        if (this.tagDialog.listener != null) {
            int unused = DislikeReportFragment.DEFAULT_MODE;
            // A null type throws here. Type "9" is checked first, so it wins over "4".
            if (!newsTag.type.equals("9")) {
                if (newsTag.type.equals("4")) {
                    // Ask for confirmation before blocking the tag's source
                    Context context = this.tagDialog.getContext();
                    BlockSourceClickListener blockListener = new BlockSourceClickListener(this, newsTag);
                    String string = this.tagDialog.getString(R.string.block_source);
                    // The description resource is used as a format string and is filled with the
                    // tag's source name.
                    String format = String.format(this.tagDialog.getString(R.string.block_source_desc), NewsTag.getSourceName(newsTag));
                    String string2 = this.tagDialog.getString(R.string.menu_block);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_two_btn_action_new, null);
                    ((TextView) inflate.findViewById(com.facebook.R.id.title)).setText(string);
                    ((TextView) inflate.findViewById(R.id.desc)).setText(format);
                    Button button = (Button) inflate.findViewById(R.id.left_btn);
                    if (!TextUtils.isEmpty("")) {
                        button.setText((CharSequence) null);
                    }
                    AlertDialog create = builder.create();
                    create.setView(inflate);
                    // This listener needs the created dialog, so the wiring must come after
                    // builder.create().
                    button.setOnClickListener(new DialogDismissClickListener(create));
                    Button button2 = (Button) inflate.findViewById(R.id.right_btn);
                    // If the label string is empty, the right button keeps the text from its
                    // layout.
                    if (!TextUtils.isEmpty(string2)) {
                        button2.setText(string2);
                    }
                    button2.setOnClickListener(blockListener);
                    this.tagDialog.dialog = create;
                    this.tagDialog.dialog.show();
                } else {
                    this.tagDialog.listener.onDislikeTag(newsTag);
                }
            } else {
                this.tagDialog.listener.onReportTag(newsTag);
            }
        }
        this.tagDialog.dismiss();
    }
}
