package com.renteto.ui.guide.login.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.renteto.ui.base.ParticleBaseActivity;

import lite.newsbreak.R;

import unnamed.Analytics;
import unnamed.AppSettingsManager;
import unnamed.AppState;
import unnamed.EmailLoginFragment;
import unnamed.FacebookLoginCallback;
import unnamed.FacebookLoginHandler;
import unnamed.FailureOkListener;
import unnamed.GoogleLoginHandler;
import unnamed.LoadingHelper;
import unnamed.LoginPermissions;
import unnamed.LoginStateHandler;
import unnamed.LoginViewModel;
import unnamed.SelectLoginChannelFragment;
import unnamed.SignInResult;
import unnamed.UserProfile;
import unnamed.ib0;
import unnamed.ic0;
import unnamed.ye0;

/**
 * Hosts the login flow and swaps its pages into R.id.container. Request code 9001 carries the
 * Google sign-in result; every other result goes to the shared Facebook callback manager.
 */
public class LoginActivity extends ParticleBaseActivity {

    public LoadingHelper loadingView;
    public String source;
    public LoginStateHandler loginHandler;
    public LoginViewModel viewModel;

    /**
     * Replaces whatever page is in the container. Forward navigation slides in from the right, and
     * both pop animations are 0, so going back has no animation.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, 0, 0);
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    public void showSignInPage() {
        showFragment(new EmailLoginFragment());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 is the request code of the Google sign-in intent
        if (requestCode == 9001 && data != null) {
            // The loading view is dismissed before the result is inspected, so it is cleared on
            // success and on every error path.
            loadingView.setLoading(false);
            GoogleLoginHandler googleLogin = new GoogleLoginHandler(this);
            googleLogin.resultListener = loginHandler;
            Status status = (Status) data.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount signInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
            SignInResult result;
            // Without an account extra, the status extra is used. If the intent has no status
            // either, RESULT_INTERNAL_ERROR is used.
            if (signInAccount == null) {
                result = new SignInResult(status == null ? Status.RESULT_INTERNAL_ERROR : status, null);
            } else {
                result = new SignInResult(Status.RESULT_SUCCESS, signInAccount);
            }
            // An unsuccessful status reports failure 7. A missing account or ID token below
            // reports the same code, so callers cannot tell these cases apart.
            if (!result.status.isSuccess()) {
                loginHandler.onResult(7);
            } else {
                GoogleSignInAccount account = result.account;
                if (account != null) {
                    String idToken = account.getIdToken();
                    if (idToken != null) {
                        GoogleAuthCredential credential = new GoogleAuthCredential(idToken, null);
                        // The early return means the failure 7 below is reached only when the
                        // account or its ID token is null.
                        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(task ->
                                googleLogin.handleGoogleSignIn(task.isSuccessful() ? FirebaseAuth.getInstance().getCurrentUser() : null, idToken));
                        return;
                    }
                }
                loginHandler.onResult(7);
            }
        } else {
            // Facebook login results must reach the same callback manager that loginWithFacebook
            // registers its callback on.
            AppState.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        source = getIntent().getStringExtra("param_source");

        setContentView(R.layout.activity_login);

        findViewById(R.id.btn_close).setOnClickListener(new FailureOkListener(this));

        loadingView = new LoadingHelper(this);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        loginHandler = new LoginStateHandler(this);
        viewModel.loginStatus.currentStep.observe(this, loginHandler);
        // No account type is offered first, so the options page shows email and the other channels.
        viewModel.emailErrorRes.setValue(-1);
        UserProfile config = AppSettingsManager.getInstance().getConfigStore();
        // The options page is shown for a guest (account type 0) or while a session exists.
        // Otherwise the signed-in account lost its session and the sign-in page opens directly.
        if (config.accountType == 0 || AppSettingsManager.getInstance().cookie != null) {
            showFragment(new SelectLoginChannelFragment());
        } else {
            showSignInPage();
        }
    }

    public void showFailureActivity(String msg) {
        Intent intent = new Intent(this, LoginFailureActivity.class).putExtra("param_msg", msg);
        startActivity(intent);
    }

    /**
     * Returns RESULT_OK with "AccountChanged" set to true, so the caller can react to the account
     * switch.
     */
    public void finishWithAccountChanged() {
        Intent intent = new Intent().putExtra("AccountChanged", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void loginWithFacebook() {
        Analytics.reportLoginClick("facebook", source);
        loadingView.setLoading(false);
        FacebookLoginHandler fbLogin = new FacebookLoginHandler(this);
        fbLogin.resultListener = loginHandler;
        // The callback is registered on the shared callback manager before login starts. The
        // result arrives through onActivityResult, which forwards it to that manager. Each call
        // registers a new callback.
        LoginManager.getInstance().registerCallback(
                AppState.getCallbackManager(),
                new FacebookLoginCallback(fbLogin)
        );
        LoginManager.getInstance().logInWithReadPermissions(
                LoginActivity.this,
                LoginPermissions.READ_PERMISSIONS
        );
    }

    public void loginWithGoogle() {
        Analytics.reportLoginClick("google", source);
        // The client the login flow built for its Google sign-in, if any
        ye0 signInClient = viewModel.googleApiClient;
        Intent intent;
        // With no sign-in client there is no intent to launch, and the user sees the failure
        // screen instead.
        if (signInClient == null) {
            intent = null;
        } else {
            intent = ic0.a(signInClient.m(), signInClient.l(ib0.b).a);
        }

        if (intent == null) {
            showFailureActivity(getString(R.string.error_msg_google_login));
        } else {
            // The request code must match the 9001 check in onActivityResult.
            startActivityForResult(intent, 9001);
        }
    }
}
