/*
 * Hosts a CommentDetailFragment like the comment detail activity, but its createIntent takes only
 * a document and a comment id.
 */
package com.renteto.ui.comment;

import android.content.Intent;

import com.renteto.ParticleApplication;
import com.renteto.ui.base.SingleFragmentActivity;

import unnamed.CommentDetailFragment;

public class MsgCommentDetailActivity extends SingleFragmentActivity {
    public MsgCommentDetailActivity() {
        super(CommentDetailFragment::new);
    }

    public static Intent createIntent(String docId, String commentId) {
        Intent intent = new Intent(ParticleApplication.instance, MsgCommentDetailActivity.class);
        intent.putExtra("doc_id", docId);
        intent.putExtra("comment_id", commentId);
        // focus_id repeats commentId, so the focused comment is always the one being opened.
        intent.putExtra("focus_id", commentId);
        return intent;
    }
}
