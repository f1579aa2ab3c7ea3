/*
 * Hosts a CommentDetailFragment, with createIntent packing the document, comment and focus ids
 * that the fragment receives as arguments.
 */
package com.renteto.ui.comment;

import android.content.Intent;

import com.renteto.ParticleApplication;
import com.renteto.ui.base.SingleFragmentActivity;

import unnamed.CommentDetailFragment;

public class CommentDetailActivity extends SingleFragmentActivity {
    public CommentDetailActivity() {
        super(CommentDetailFragment::new);
    }

    /**
     * Uses the application instance as context, so the intent can be built without an activity at
     * hand; null ids are stored as null extras.
     */
    public static Intent createIntent(String docId, String commentId, String focusId) {
        Intent intent = new Intent(ParticleApplication.instance, CommentDetailActivity.class);
        intent.putExtra("doc_id", docId);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("focus_id", focusId);
        return intent;
    }
}
