/*
 * Robolectric tests of the older sign-in screen, LoginActivity, covering email log-in, a log-in
 * that empties the reading history, Google sign-in and a wrong password. Email accounts are
 * created through FirebaseAuth first. The helpers then drive the screen's two fragment pages in
 * one container: the options page takes the email, and the page that replaces it takes the
 * password. A successful flow must finish with RESULT_OK, an AccountChanged extra of true and a
 * stored profile with a server user id. A failure must start LoginFailureActivity and leave the
 * screen open.
 */
package com.renteto.ui.guide.login.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import lite.newsbreak.R;
import unnamed.AppSettingsManager;
import unnamed.EmailLoginFragment;
import unnamed.NewsDatabase;

/** The older sign-in screen, opened by its intent. */
@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();

    private static LoginActivity open() {
        // The source extra is passed as the screen expects it when opened from another page; every
        // test uses the same value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("param_source", "Me Page");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertNull("the layout's own header is the only title bar", login.getSupportActionBar());
        // Runs the main looper's pending tasks so the first page is attached before callers look
        // it up in the container.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static void assertAccountChanged(LoginActivity login) {
        // The flow ends only after the server answers, so the checks wait for finish() first.
        AppTestRunner.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("AccountChanged", false));
        // Besides the result flag, the stored profile must carry a server-issued id.
        assertTrue(AppSettingsManager.getInstance().getConfigStore().userId > 0);
    }

    /** Enters the email on the options page, then the password on the sign-in page it leads to. */
    private static LoginActivity logIn(String email, String password) {
        LoginActivity login = open();
        // Both pages use the same container; the one in it now is the options page.
        Fragment options = login.getSupportFragmentManager().findFragmentById(R.id.container);
        ((TextView) options.requireView().findViewById(R.id.etEmail)).setText(email);
        options.requireView().findViewById(R.id.btContinue).performClick();
        // Continue replaces the page asynchronously, so the helper waits for the password page
        // rather than assuming it is there.
        AppTestRunner.waitFor(() -> login.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EmailLoginFragment);
        Fragment signIn = login.getSupportFragmentManager().findFragmentById(R.id.container);
        ((TextView) signIn.requireView().findViewById(R.id.etPassword)).setText(password);
        signIn.requireView().findViewById(R.id.btContinue).performClick();
        // Returns without waiting; each caller decides whether to wait for a finish or for a
        // failure screen.
        return login;
    }

    @Test
    public void anEmailAccountLogsIn() {
        // Creates the account first, so the password step has a user to match.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("older@example.com", "secret1");
        LoginActivity login = logIn("older@example.com", "secret1");
        assertAccountChanged(login);
        assertEquals("older@example.com", AppSettingsManager.getInstance().getConfigStore().email);
    }

    @Test
    public void anotherAccountLoggingInClearsTheReadingHistory() {
        // the stored account on this device, not one left by another test
        AppSettingsManager.getInstance().setConfigStore(null);
        // Seeds one history row, so a count of zero after the log-in shows the table was emptied.
        NewsDatabase.getWritableDatabase().execSQL("insert into history_docs(docid,title) values('d1001','Read before')");
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("older3@example.com", "secret1");
        LoginActivity login = logIn("older3@example.com", "secret1");
        assertAccountChanged(login);
        // try-with-resources closes the cursor; moveToFirst places it on the single count row.
        try (Cursor history = NewsDatabase.getWritableDatabase().rawQuery("select count(*) from history_docs", null)) {
            history.moveToFirst();
            assertEquals(0, history.getInt(0));
        }
    }

    @Test
    public void googleSignInLogsIn() {
        LoginActivity login = open();
        // The button starts the sign-in screen for a result, which Robolectric records instead of
        // running.
        login.findViewById(R.id.btLoginGG).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // the sign-in screen answers with its own intent; this screen reads its account extra
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
        assertAccountChanged(login);
        // The profile records the third-party type that this sign-in path sets.
        assertEquals(10, AppSettingsManager.getInstance().getConfigStore().thirdPartyType);
    }

    @Test
    public void aWrongPasswordOpensTheFailurePage() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("older2@example.com", "secret1");
        LoginActivity login = logIn("older2@example.com", "wrong1");
        // Waits for any started activity, then checks that it is the failure screen.
        AppTestRunner.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent failure = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginFailureActivity.class.getName(), failure.getComponent().getClassName());
        // On failure the sign-in screen itself is not finished.
        assertFalse(login.isFinishing());
    }
}
