/*
 * Tests the app's background re-login by giving a signed-in account an invalid cookie and then
 * saving a nickname, a request that needs the session. signUp() creates the account through
 * FirebaseAuth and EmailLoginHandler and waits until the stored profile carries its email.
 * saveNickname() drives NicknameEditActivity's save action and waits for the save to end. One test
 * expects a new cookie and no sign-in screen; the other clears the stored credentials and expects
 * LoginSignUpActivity to be started.
 */
package com.renteto.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.ui.guide.login.page.LoginSignUpActivity;
import com.renteto.ui.settings.NicknameEditActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import lite.newsbreak.R;
import unnamed.AppSettingsManager;
import unnamed.AppState;
import unnamed.EmailLoginHandler;
import unnamed.UserProfile;
import unnamed.WebUtilsKt;

/** A request answered with code 33 (the session is no longer valid) logs in again in the background. */
@RunWith(AppTestRunner.class)
public class SilentReloginTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();

    @Before
    public void setUp() throws Exception {
        // the flag and the settings holder are static: a re-login of an earlier test in this process
        // would hold this one back (one at a time, and one each 30 minutes)
        AppState.sentFlag = false;
        // Zero makes the last background login look arbitrarily old, so the 30-minute wait has
        // already passed.
        WebUtilsKt.putLong("last_login_background_time", 0);
    }

    private static UserProfile signUp(String email) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(email, "secret1");
        new EmailLoginHandler(null).handleEmailSignIn(auth.getCurrentUser(), "Name", false);
        // The sign-in completes asynchronously; matching the email ensures the stored profile is
        // this account's and not one left from an earlier sign-up.
        AppTestRunner.waitFor(() -> AppSettingsManager.getInstance().getConfigStore() != null
                && email.equals(AppSettingsManager.getInstance().getConfigStore().email));
        return AppSettingsManager.getInstance().getConfigStore();
    }

    /** Saves a nickname from its screen, a request that needs the session. */
    private static NicknameEditActivity saveNickname(String nickname) {
        NicknameEditActivity edit = Robolectric.buildActivity(NicknameEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.nickname)).setText(nickname);
        // Selecting the edit menu item is what starts the save; the helper then waits until the
        // activity's saving flag drops.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.edit));
        AppTestRunner.waitFor(() -> !edit.saving);
        return edit;
    }

    @Test
    public void aDroppedSessionIsRenewedWithTheStoredCredentials() {
        signUp("session@example.com");
        AppSettingsManager.getInstance().setCookie("stale");
        saveNickname("First Try");
        // The renewal happens in the background; a cookie other than stale shows that a new
        // session was stored.
        AppTestRunner.waitFor(() -> !"stale".equals(AppSettingsManager.getInstance().cookie));
        assertNotEquals("stale", AppSettingsManager.getInstance().cookie);
        assertNull("no sign-in screen", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // With the renewed session, the second save succeeds and the screen finishes.
        assertTrue(saveNickname("Second Try").isFinishing());
    }

    @Test
    public void withoutStoredCredentialsTheOpenScreenAsksForASignIn() {
        UserProfile me = signUp("nocredits@example.com");
        // Clearing credits on the stored profile leaves the app nothing to log in again with.
        me.credits = null;
        AppSettingsManager.getInstance().setCookie("stale");
        NicknameEditActivity edit = saveNickname("Any Name");
        // This time the started activity is read from the edit screen's own shadow.
        AppTestRunner.waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent login = shadowOf(edit).getNextStartedActivity();
        assertEquals(LoginSignUpActivity.class.getName(), login.getComponent().getClassName());
    }
}
