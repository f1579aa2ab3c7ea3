package unnamed;

import com.renteto.ui.comment.DocCommentListActivity;

import lite.newsbreak.R;

/**
 * Hears every finished page of the article's comments. A failed page is told with a toast, and the
 * list is shown with what is held so far.
 */
public final class CommentDataListener implements Consumer2<ApiRequest> {
    public final DocCommentListActivity activity;

    public CommentDataListener(DocCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiRequest request) {
        if (request.response.success || activity.isFinishing()) {
            return;
        }
        ParticleAppUtils.showToastRes(R.string.fetch_comments_failed, false);
        CommentRepository repository = activity.commentRepository;
        activity.onCommentsLoaded(repository.hotComments, repository.comments, repository.cursor);
    }
}
