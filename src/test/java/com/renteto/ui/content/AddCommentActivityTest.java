package com.renteto.ui.content;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.renteto.AppTestRunner;
import com.renteto.data.Comment;
import com.renteto.data.News;
import com.renteto.ui.content.AddCommentActivity;
import com.renteto.ui.guide.UserGuideActivity;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import stubserver.ApiServer;
import unnamed.AppSettingsManager;
import unnamed.LoginEvent2;
import unnamed.ParticleAppUtils;

@RunWith(value=AppTestRunner.class)
public class AddCommentActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        this.server = ApiServer.start((int)8787);
    }

    @After
    public void stopServer() {
        this.server.stop();
    }

    private static void logIn(String email) {
        LoginEvent2 login = new LoginEvent2(null);
        login.setLoginParams("token-" + email, email, null, false);
        login.sendRequest();
        AppSettingsManager.getInstance().setConfigStore(login.profile);
    }

    private static ActivityController<AddCommentActivity> editor(String docid, String text) {
        News news = new News();
        news.docid = docid;
        Intent intent = ParticleAppUtils.buildAddCommentIntent((News)news, null, null, (String)"", null, null);
        intent.putExtra("add_comment_content", text);
        return Robolectric.buildActivity(AddCommentActivity.class, intent).setup();
    }

    private static String string(int id2) {
        return RuntimeEnvironment.getApplication().getString(id2);
    }

    private static void send(AddCommentActivity add, int toast) {
        add.findViewById(2131296405).performClick();
        AppTestRunner.waitFor(() -> add.isFinishing() || AddCommentActivityTest.string(toast).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aBlankCommentIsRefusedWithoutARequest() {
        AddCommentActivityTest.logIn("blank@example.com");
        AddCommentActivity add = (AddCommentActivity)AddCommentActivityTest.editor("d1001", "  \r ").get();
        Assert.assertTrue("prefilled text enables the button", add.findViewById(2131296405).isEnabled());
        add.findViewById(2131296405).performClick();
        Assert.assertEquals(AddCommentActivityTest.string(2131427466), ShadowToast.getTextOfLatestToast());
        Assert.assertTrue("no request was started", add.progressBar.getVisibility() != 0);
        Assert.assertFalse(add.isFinishing());
    }

    @Test
    public void aCommentTheServerRejectsStaysAsTheDraft() {
        AddCommentActivityTest.logIn("rejected@example.com");
        ActivityController<AddCommentActivity> first = AddCommentActivityTest.editor("d1004", "Free money for everyone");
        AddCommentActivityTest.send((AddCommentActivity)first.get(), 2131427469);
        Assert.assertEquals(AddCommentActivityTest.string(2131427469), ShadowToast.getTextOfLatestToast());
        Assert.assertFalse(((AddCommentActivity)first.get()).isFinishing());
        Assert.assertTrue("the user can send again", ((AddCommentActivity)first.get()).sendButton.isEnabled());
        first.pause().stop().destroy();
        AddCommentActivity again = (AddCommentActivity)AddCommentActivityTest.editor("d1004", null).get();
        Assert.assertEquals("Free money for everyone", ((EditText)again.findViewById(2131296589)).getText().toString());
    }

    @Test
    public void theSameCommentTwiceIsADuplicate() {
        AddCommentActivityTest.logIn("twice@example.com");
        AddCommentActivity first = (AddCommentActivity)AddCommentActivityTest.editor("d1005", "Count me in").get();
        AddCommentActivityTest.send(first, 2131427566);
        Assert.assertTrue(first.isFinishing());
        AddCommentActivity second = (AddCommentActivity)AddCommentActivityTest.editor("d1005", "Count me in").get();
        AddCommentActivityTest.send(second, 2131427468);
        Assert.assertEquals(AddCommentActivityTest.string(2131427468), ShadowToast.getTextOfLatestToast());
        Assert.assertFalse(second.isFinishing());
    }

    @Test
    public void aGuestIsAskedToLogInOnceAndTheCommentGoesOutAfterLogin() {
        AppSettingsManager.getInstance().setConfigStore(null);
        Robolectric.buildActivity(UserGuideActivity.class).setup();
        AppTestRunner.waitFor(() -> AppSettingsManager.getInstance().getConfigStore().userId > 0);
        AddCommentActivity add = (AddCommentActivity)AddCommentActivityTest.editor("d1003", "Good to know").get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        add.findViewById(2131296405).performClick();
        ShadowActivity.IntentForResult login = Shadows.shadowOf((Activity)add).getNextStartedActivityForResult();
        Assert.assertEquals(12345L, login.requestCode);
        add.onActivityResult(12345, -1, null);
        Assert.assertNull(Shadows.shadowOf((Activity)add).getNextStartedActivityForResult());
        Assert.assertFalse(add.isFinishing());
        AddCommentActivityTest.logIn("joined@example.com");
        add.onActivityResult(12345, -1, null);
        AppTestRunner.waitFor(() -> add.isFinishing());
        Comment posted = (Comment)Shadows.shadowOf((Activity)add).getResultIntent().getSerializableExtra("comment");
        Assert.assertEquals("Good to know", posted.comment);
    }
}
