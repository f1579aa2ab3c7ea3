/*
 * Starts ProfileInfoActivity for a tapped reply's author, passing the id, nickname, icon and
 * whether the comment is the user's own as intent extras.
 */
package unnamed;

import android.content.Intent;

import com.renteto.data.Comment;
import com.renteto.ui.settings.profile.ProfileInfoActivity;

/**
 * Opens the profile of a comment's author from the reply list.
 */
public final class ProfileClickListener implements Consumer2<Comment> {
    public final CommentDetailFragment2 fragment;

    public ProfileClickListener(CommentDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Comment comment) {
        // A fragment no longer attached to an activity has no context to build the intent from, so
        // the tap is ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ProfileInfoActivity.class);
        intent.putExtra("profileId", comment.profileId);
        intent.putExtra("profileName", comment.nickname);
        intent.putExtra("profileImage", comment.profileIcon);
        intent.putExtra("self", comment.mine);
        fragment.startActivity(intent);
    }
}
