/*
 * Robolectric tests of LoginSignUpActivity opened as from the settings login header: email sign-up
 * followed by log-in, sign-in with a featured account type, Google sign-in, and a wrong password.
 * The email steps swap fragments in one container, so the helpers find the fragment shown there,
 * fill its fields by id, press Continue and poll until the expected next fragment class appears. A
 * finished flow is judged by RESULT_OK, the AccountChanged extra and the profile that
 * AppSettingsManager stores. A failed log-in must start LoginSignUpFailureDialog with the error as
 * an extra and leave the result cancelled.
 */
package com.renteto.ui.guide.login.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.ui.guide.login.dialogs.LoginSignUpFailureDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import lite.newsbreak.R;
import unnamed.ActionSource;
import unnamed.AppSettingsManager;
import unnamed.AppState;
import unnamed.EmailLoginFragment;
import unnamed.EmailSignUpFragment;
import unnamed.LoginState;
import unnamed.ParticleAppUtils;
import unnamed.UserProfile;

@RunWith(AppTestRunner.class)
public class LoginSignUpTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();

    private static LoginSignUpActivity open() {
        return open(-1);
    }

    /** Opens the screen as the login header of the settings page does; featured: the account type offered first. */
    private static LoginSignUpActivity open(int featured) {
        // Apart from the featured type, every test passes the same arguments, including the login
        // header's action source value.
        Intent intent = ParticleAppUtils.createLoginIntent(featured, -1, null, ActionSource.ME_LOGIN_HEADER.value, false);
        LoginSignUpActivity activity = Robolectric.buildActivity(LoginSignUpActivity.class, intent).setup().get();
        assertNull("the layout's own header is the only title bar", activity.getSupportActionBar());
        // Drains the main looper so the first step's fragment is in the container before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for the flow to end and returns the account it stored, checking the caller's result. */
    private static UserProfile finished(LoginSignUpActivity activity) {
        // Finishing comes after the server round trips, so it is polled.
        AppTestRunner.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("AccountChanged", false));
        return AppSettingsManager.getInstance().getConfigStore();
    }

    private static Fragment shown(LoginSignUpActivity activity) {
        // Every step replaces the fragment in contentFragment, so this returns whichever step is
        // shown now.
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
    }

    private static void type(Fragment f, int id, String text) {
        ((TextView) f.requireView().findViewById(id)).setText(text);
    }

    /** Enters the email on the first step and waits for the step that the email leads to. */
    private static Fragment enterEmail(LoginSignUpActivity activity, String email, Class<?> next) {
        Fragment first = shown(activity);
        type(first, R.id.etEmail, email);
        first.requireView().findViewById(R.id.btContinue).performClick();
        // The next step depends on the server's answer for the email: an email not yet registered
        // leads to EmailSignUpFragment, a registered one to EmailLoginFragment. The assertion
        // repeats the check in case the wait returns without it holding.
        AppTestRunner.waitFor(() -> next.isInstance(shown(activity)));
        assertTrue(next.isInstance(shown(activity)));
        return shown(activity);
    }

    private static void logIn(LoginSignUpActivity activity, String email, String password) {
        Fragment f = enterEmail(activity, email, EmailLoginFragment.class);
        type(f, R.id.etPassword, password);
        // No wait here; callers wait for the finish or for the failure screen.
        f.requireView().findViewById(R.id.btContinue).performClick();
    }

    @Test
    public void signUpWithAnEmailThenLogInStoresTheAccount() {
        LoginSignUpActivity signUp = open();
        Fragment f = enterEmail(signUp, "reader@example.com", EmailSignUpFragment.class);
        type(f, R.id.etName, "Reader");
        type(f, R.id.etPassword, "secret1");
        type(f, R.id.etReenterPassword, "secret1");
        CheckBox terms = f.requireView().findViewById(R.id.cbTerms);
        View button = f.requireView().findViewById(R.id.btContinue);
        // The box starts checked with the button enabled; unticking must disable the button, and
        // ticking again enables it before the submit.
        assertTrue("the terms box starts ticked, as sign-up starts enabled", terms.isChecked() && button.isEnabled());
        terms.performClick();
        assertFalse("sign-up needs the terms box", button.isEnabled());
        terms.performClick();
        button.performClick();
        // Sign-up also finishes the activity with RESULT_OK.
        AppTestRunner.waitFor(signUp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        UserProfile created = AppSettingsManager.getInstance().getConfigStore();
        assertEquals("reader@example.com", created.email);
        assertEquals("Reader", created.nickname);

        // Clearing the stored profile makes the log-in store the account afresh, so matching ids
        // show the server returned the same user.
        AppSettingsManager.getInstance().setConfigStore(null);
        LoginSignUpActivity login = open();
        logIn(login, "reader@example.com", "secret1");
        AppTestRunner.waitFor(login::isFinishing);
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("AccountChanged", false));
        UserProfile stored = AppSettingsManager.getInstance().getConfigStore();
        // The same user id as at sign-up shows that log-in found the account that sign-up created.
        assertEquals(created.userId, stored.userId);
        assertNotNull("the server's session cookie is kept", AppSettingsManager.getInstance().cookie);
    }

    @Test
    public void facebookSignInStoresTheAccount() {
        // 9: the Facebook account is the one offered first
        LoginSignUpActivity login = open(9);
        // With this type featured its button is on screen; this path finishes with no
        // activity-result step, unlike the Google one.
        login.findViewById(R.id.btLoginFb).performClick();
        UserProfile stored = finished(login);
        assertEquals(9, stored.thirdPartyType);
        // After sign-in the reversed device id is "p" followed by the user id, so user id 42 would
        // give "p42".
        assertEquals("Me opens this account's profile", "p" + stored.userId, AppState.getReversedDeviceId());
        assertTrue(stored.userId > 0);
        assertNotNull(stored.token);
    }

    @Test
    public void googleSignInStoresTheAccount() {
        LoginSignUpActivity login = open();
        login.findViewById(R.id.btLoginGG).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // The request code that sign-in is started with; receiveResult routes the answer back to
        // the screen under it.
        assertEquals(9001, signIn.requestCode);
        // the sign-in screen answers with its own intent
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
        UserProfile stored = finished(login);
        assertEquals(10, stored.thirdPartyType);
        assertTrue(stored.userId > 0);
    }

    @Test
    public void aWrongPasswordShowsTheFailure() {
        // Registers the email with another password, so the email leads to the log-in step and the
        // typed password fails there.
        com.google.firebase.auth.FirebaseAuth.getInstance().createUserWithEmailAndPassword("other@example.com", "right1");
        LoginSignUpActivity login = open();
        logIn(login, "other@example.com", "wrong1");
        AppTestRunner.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent failure = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginSignUpFailureDialog.class.getName(), failure.getComponent().getClassName());
        // The failure dialog gets the email log-in error kind as a serializable extra.
        assertEquals(LoginState.Error.EMAIL_LOG_IN, failure.getSerializableExtra("param_error"));
        // Nothing set a result, so the activity keeps the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
    }
}
