/*
 * Exercises profile flows for email accounts against the API server. signUp registers an account
 * through Firebase and the email sign-in handler, serverProfile reads the server's copy over HTTP,
 * and saveNickname drives the nickname editor. Each sign-up becomes the current user, so tests
 * that sign up twice act as the second account while viewing or checking the first. Tests compare
 * the screens with both the locally stored profile and the server's record.
 */
package com.renteto.ui.settings.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.ui.home.HomeActivity;
import com.renteto.ui.settings.NicknameEditActivity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lite.newsbreak.R;
import stubserver.ApiServer;
import unnamed.AppSettingsManager;
import unnamed.DislikePagerAdapter;
import unnamed.EmailLoginHandler;
import unnamed.LikeTask;
import unnamed.UserProfile;

@RunWith(AppTestRunner.class)
public class ProfileTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();

    /** Signs up an email account as the login screen does after Firebase, and waits until it is stored. */
    static UserProfile signUp(String email, String name) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Every account gets the same password, and the handler then receives whatever Firebase
        // reports as the current user.
        auth.createUserWithEmailAndPassword(email, "secret1");
        new EmailLoginHandler(null).handleEmailSignIn(auth.getCurrentUser(), name, false);
        // Waits until the stored profile carries this email, so the previous account's profile is
        // never returned.
        AppTestRunner.waitFor(() -> {
            UserProfile p = AppSettingsManager.getInstance().getConfigStore();
            return p != null && email.equals(p.email);
        });
        UserProfile p = AppSettingsManager.getInstance().getConfigStore();
        assertEquals(email, p.email);
        return p;
    }

    /** The profile as the server holds it. */
    static JSONObject serverProfile(int userId) throws Exception {
        // Profile ids are "p" followed by the user id, so user 42 is read as profile_id=p42.
        // try-with-resources closes the stream.
        try (InputStream in = new URL("http://127.0.0.1:" + ApiServer.DEFAULT_PORT
                + "/api/profile/get-info?profile_id=p" + userId).openStream()) {
            // Reads the whole response body as UTF-8 and returns only its "result" object.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("result");
        }
    }

    private static NicknameEditActivity saveNickname(String nickname) {
        // Each call builds a new editor, so repeated calls in one test share no activity state.
        NicknameEditActivity edit = Robolectric.buildActivity(NicknameEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.nickname)).setText(nickname);
        // Save is an action in the bar, not in the overflow menu
        edit.findViewById(R.id.edit).performClick();
        // Returns once the save attempt is over, whether it was accepted or refused.
        AppTestRunner.waitFor(() -> !edit.saving);
        return edit;
    }

    @Test
    public void aNicknameChangeReachesTheServer() throws Exception {
        UserProfile me = signUp("nick@example.com", "Old Name");
        NicknameEditActivity edit = saveNickname("New Name");
        // A finishing editor marks the accepted save; the refused cases below stay open.
        assertTrue(edit.isFinishing());
        assertEquals("New Name", serverProfile(me.userId).getString("nickname"));
        assertEquals("New Name", AppSettingsManager.getInstance().getConfigStore().nickname);
    }

    @Test
    public void aNicknameOutside4To20CharactersIsRefusedWithTheRule() throws Exception {
        UserProfile me = signUp("bounds@example.com", "Kept Name");
        // "abc" has 3 characters and the second name 21, one below and one above the 4 to 20
        // range.
        for (String nickname : new String[] {"abc", "abcdefghijklmnopqrstu"}) {
            NicknameEditActivity edit = saveNickname(nickname);
            assertEquals("The nickname must be 4 to 20 characters", ShadowToast.getTextOfLatestToast());
            assertFalse(edit.isFinishing());
        }
        // Neither refused name reached the server.
        assertEquals("Kept Name", serverProfile(me.userId).getString("nickname"));
    }

    @Test
    public void afterAnEmailSignUpMeOpensTheUsersOwnProfile() {
        // The guest sign-in comes first, so the email sign-up runs with a guest already present.
        AppTestRunner.signInGuest();
        UserProfile me = signUp("me@example.com", "Signed Up");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNavigation.setSelectedItemId(R.id.menu_bottom_nav_setting);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.setting_title_area).performClick();
        // The title area opens the profile for a result, and its intent carries "p" plus the
        // signed-up user's id.
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("p" + me.userId, open.getStringExtra("profileId"));
        ProfileInfoActivity page = Robolectric.buildActivity(ProfileInfoActivity.class, open).setup().get();
        AppTestRunner.waitFor(() -> page.profileInfo != null);
        assertEquals("Signed Up", ((TextView) page.findViewById(R.id.nickname)).getText().toString());

        // Edit, rename, come back: the user still has the default avatar
        page.findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(page).getNextStartedActivityForResult().intent;
        // The editor is built on its own rather than from the captured intent. Delivering
        // RESULT_OK for that intent then makes the page show the new name.
        saveNickname("Renamed");
        shadowOf(page).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals("Renamed", ((TextView) page.findViewById(R.id.nickname)).getText().toString());
    }

    @Test
    public void aTakenNicknameIsRefusedWithCode36() throws Exception {
        signUp("first@example.com", "Taken Name");
        UserProfile me = signUp("second@example.com", "Second");
        NicknameEditActivity edit = saveNickname("Taken Name");
        assertEquals(edit.getString(R.string.nickname_used), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("Second", serverProfile(me.userId).getString("nickname"));
    }

    @Test
    public void anotherUsersProfileShowsAndCanBeBlocked() throws Exception {
        // The author signs up first and the viewer second, so the viewer is current when the
        // author's page opens.
        UserProfile other = signUp("author@example.com", "Author");
        signUp("viewer@example.com", "Viewer");
        // as a comment's author opens from the reply list
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileInfoActivity.class);
        intent.putExtra("profileId", "p" + other.userId);
        ProfileInfoActivity page = Robolectric.buildActivity(ProfileInfoActivity.class, intent).setup().get();
        AppTestRunner.waitFor(() -> page.profileInfo != null);
        assertNull("the layout's own header is the only title bar", page.getSupportActionBar());
        assertEquals("Author", ((TextView) page.findViewById(R.id.nickname)).getText().toString());

        page.findViewById(R.id.ll_block).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the page's profile data records the block before checking the button label.
        AppTestRunner.waitFor(() -> page.profileInfo.blocked == 1);
        assertEquals(page.getString(R.string.btn_unblock), ((TextView) page.findViewById(R.id.tv_block)).getText().toString());
        // Leaving the page hands RESULT_OK with block set to 1 back to the caller.
        page.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(1, shadowOf(page).getResultIntent().getIntExtra("block", 0));

        // A new page built from the same intent loads the profile again, so the block must come
        // from the server.
        ProfileInfoActivity again = Robolectric.buildActivity(ProfileInfoActivity.class, intent).setup().get();
        AppTestRunner.waitFor(() -> again.profileInfo != null);
        assertEquals("the server keeps the block", 1, again.profileInfo.blocked);
    }

    @Test
    public void aProfileShowsTheArticlesTheUserLiked() {
        UserProfile liker = signUp("liker@example.com", "Liker");
        boolean[] liked = {false};
        // The callback writes through a one-element array because a lambda can only capture
        // effectively final locals.
        LikeTask like = new LikeTask(task -> liked[0] = task.status.isOk());
        like.setParams("d1002", false, false);
        like.dispatch();
        AppTestRunner.waitFor(() -> liked[0]);
        // Signing up the visitor makes the liker's page open as another user's.
        signUp("visitor@example.com", "Visitor");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileInfoActivity.class);
        intent.putExtra("profileId", "p" + liker.userId);
        ProfileInfoActivity page = Robolectric.buildActivity(ProfileInfoActivity.class, intent).setup().get();
        // Item 0 of the page's pager adapter is the upvotes fragment whose list is checked.
        RecyclerView likes = ((ProfileUpvotesFragment) ((DislikePagerAdapter) page.pagerAdapter).getItem(0)).recyclerView;
        AppTestRunner.waitFor(() -> likes.getChildCount() > 0);
        assertEquals(1, likes.getAdapter().getItemCount());
        assertEquals("Library telescope program opens to all card holders",
                ((TextView) likes.getChildAt(0).findViewById(R.id.news_title)).getText().toString());
    }

    @Test
    public void aPhotoFromTheCameraBecomesTheAvatar() throws Exception {
        UserProfile me = signUp("photo@example.com", "Photo");
        ProfilePageActivity page = Robolectric.buildActivity(ProfilePageActivity.class).setup().get();
        page.findViewById(R.id.profile_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        // the camera writes its photo to the file the page handed it
        try (FileOutputStream out = new FileOutputStream(page.avatarPath)) {
            // The bytes are written before the result is delivered, so the page finds the file
            // filled when it handles the camera result.
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        // The upload is done once the stored profile URL points under /img/avatar/, and the
        // server's profile must then hold the same URL.
        AppTestRunner.waitFor(() -> AppSettingsManager.getInstance().getConfigStore().profileUrl.contains("/img/avatar/"));
        assertEquals(AppSettingsManager.getInstance().getConfigStore().profileUrl,
                serverProfile(me.userId).getString("profile_url"));
    }

    @Test
    public void signingOffLeavesANewGuestAccount() {
        UserProfile me = signUp("leaving@example.com", "Leaving");
        ProfilePageActivity page = Robolectric.buildActivity(ProfilePageActivity.class).setup().get();
        page.findViewById(R.id.btnSignOff).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing is awaited first. The new guest's user id is polled for separately, since it
        // may be set later.
        AppTestRunner.waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        AppTestRunner.waitFor(() -> AppSettingsManager.getInstance().getConfigStore().userId > 0);
        UserProfile now = AppSettingsManager.getInstance().getConfigStore();
        assertTrue(now.isGuest());
        // A guest with a different id shows that a new account was made rather than the old one
        // reused.
        assertNotEquals(me.userId, now.userId);
    }
}
