/*
 * A Robolectric test of NewsDetailActivity opened in quick view. It first seeds the server: it
 * signs in and posts a comment on d1001 through AddCommentRequest. It then opens the article,
 * waits for the article HTML in the ArticleQuickViewFragment's WebView, pages to the comments page
 * and checks both the comment text and the tab label. page() returns the first fragment of a given
 * type, or null when none is attached. articlePage() returns the data of the last
 * loadDataWithBaseURL call, which stays null until the article has loaded.
 */
package com.renteto.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;

import java.net.URLEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import lite.newsbreak.R;
import unnamed.AddCommentRequest;
import unnamed.AppSettingsManager;
import unnamed.ArticleQuickViewFragment;
import unnamed.CommentFragmentFactory;
import unnamed.LoginEvent2;

@RunWith(AppTestRunner.class)
public class NewsDetailActivityTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();

    private static <T> T page(NewsDetailActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String articlePage(NewsDetailActivity activity) {
        ArticleQuickViewFragment quick = page(activity, ArticleQuickViewFragment.class);
        // The fragment or its WebView may not exist yet while the activity is still loading, so
        // null here means "not yet" to the waiting caller.
        if (quick == null || quick.webView == null) {
            return null;
        }
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) quick.webView).getLastLoadDataWithBaseURL();
        return loaded == null ? null : loaded.data;
    }

    @Test
    public void startedForAnArticleItShowsTheArticleAndPagesToItsComments() {
        LoginEvent2 login = new LoginEvent2(null);
        login.setLoginParams("token-reader@example.com", "reader@example.com", null, false);
        login.sendRequest();
        AppSettingsManager.getInstance().setConfigStore(login.profile);
        AddCommentRequest add = new AddCommentRequest(null);
        // The comment text is URL-encoded before it goes into the request params; the comments
        // page is later expected to show it decoded as "What a count".
        add.request.params.put("comment", URLEncoder.encode("What a count"));
        add.request.params.put("docid", "d1001");
        add.sendRequest();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("doc_id", "d1001").putExtra("view_type", "quick");
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The activity sets no support action bar, so the layout's header is the only title bar.
        assertNull("the layout's own header is the only title bar", activity.getSupportActionBar());

        AppTestRunner.waitFor(() -> articlePage(activity) != null);
        assertTrue(articlePage(activity).contains("Volunteers count record number of migrating birds"));

        // This jumps to page 1, the comments page, without a smooth scroll.
        activity.pager.setCurrentItem(1, false);
        AppTestRunner.waitFor(() -> {
            // The main looper is idled on each poll so that pending fragment transactions and
            // posted work run before the comments page is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            CommentFragmentFactory.CommentsPage comments = page(activity, CommentFragmentFactory.CommentsPage.class);
            return comments != null && comments.items != null;
        });
        CommentFragmentFactory.CommentsPage comments = page(activity, CommentFragmentFactory.CommentsPage.class);
        assertEquals("What a count", comments.items.get(0).comment.comment);
        RecyclerView tabs = activity.findViewById(R.id.page_icons);
        // The tab at position 1 is labelled with the comment count; with the one comment posted
        // above, it reads "Comments 1".
        assertEquals("Comments 1", ((TextView) tabs.getLayoutManager().findViewByPosition(1)).getText().toString());
    }
}
