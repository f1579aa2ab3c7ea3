package com.renteto.ui.guide.login.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.renteto.ui.base.ParticleBaseActivity;

import lite.newsbreak.R;

import unnamed.CallbackManagerHolder;
import unnamed.CloseButtonListener;
import unnamed.FacebookLoginCallback;
import unnamed.FacebookLoginHelper;
import unnamed.FacebookErrorHandler;
import unnamed.FacebookReadPermissions;
import unnamed.FacebookSuccessHandler;
import unnamed.FirebaseSignInListener;
import unnamed.FragmentTransactionBuilder;
import unnamed.GoogleApiHolder;
import unnamed.GoogleLoginManager;
import unnamed.GoogleSignInClientWrapper;
import unnamed.GoogleSignInIntents;
import unnamed.LoadingView;
import unnamed.LoginConfig;
import unnamed.LoginError;
import unnamed.LoginErrorConsumer;
import unnamed.LoginOptionsFragment;
import unnamed.LoginStateHandler;
import unnamed.LoginSuccessCallback;
import unnamed.PushLaunchHolder;
import unnamed.SignInFragment;
import unnamed.SignInLogger;
import unnamed.SignInResult;
import unnamed.OmPreconditions;

/**
 * Hosts the login flow and swaps its pages into R.id.container. Request code 9001 carries the
 * Google sign-in result; every other result goes to the shared Facebook callback manager.
 */
public class LoginActivity extends ParticleBaseActivity {

    public LoadingView loadingView;
    public String source;
    public LoginStateHandler loginHandler;

    /**
     * Replaces whatever page is in the container. Forward navigation slides in from the right, and
     * both pop animations are 0, so going back has no animation.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransactionBuilder transaction = new FragmentTransactionBuilder(supportFragmentManager);
        transaction.enterAnim = R.anim.slide_in_right;
        transaction.exitAnim = R.anim.slide_out_left;
        transaction.popEnterAnim = 0;
        transaction.popExitAnim = 0;
        transaction.replace(R.id.container, fragment, null, 2);
        transaction.commit();
    }

    public void showSignInPage() {
        showFragment(new SignInFragment());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 is the request code of the Google sign-in intent
        if (requestCode == 9001 && data != null) {
            // The loading view is dismissed before the result is inspected, so it is cleared on
            // success and on every error path.
            loadingView.dismiss();
            GoogleLoginManager googleLogin = GoogleLoginManager.INSTANCE;
            LoginSuccessCallback successCallback = new LoginSuccessCallback(this);
            LoginErrorConsumer errorCallback = new LoginErrorConsumer(this);
            SignInLogger logger = GoogleSignInIntents.logger;
            Status status = (Status) data.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount signInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
            SignInResult result;
            // Without an account extra, the status extra is used. If the intent has no status
            // either, the Status.g fallback is used.
            if (signInAccount == null) {
                result = new SignInResult(null, status == null ? Status.g : status);
            } else {
                result = new SignInResult(signInAccount, Status.e);
            }
            // An unsuccessful status reports LoginError(7). A missing account or ID token below
            // reports the same code, so callers cannot tell these cases apart.
            if (!result.status.S()) {
                errorCallback.accept(new LoginError(7));
            } else {
                GoogleSignInAccount account = result.account;
                if (account != null) {
                    String idToken = account.g;
                    if (idToken != null) {
                        GoogleAuthCredential credential = new GoogleAuthCredential(idToken, null);
                        // The early return means the LoginError(7) below is reached only when the
                        // account or its ID token is null.
                        FirebaseAuth.getInstance().a(credential).b(
                                new FirebaseSignInListener(googleLogin, errorCallback, account, successCallback));
                        return;
                    }
                }
                errorCallback.accept(new LoginError(7));
            }
        } else {
            // Facebook login results must reach the same callback manager that loginWithFacebook
            // registers its callback on.
            CallbackManagerHolder.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        source = getIntent().getStringExtra("param_source");

        setContentView(R.layout.activity_login);

        findViewById(R.id.btn_close).setOnClickListener(new CloseButtonListener(this));

        loadingView = LoadingView.FACTORY.create(findViewById(R.id.loading));
        LoginConfig config = PushLaunchHolder.getInstance().getConfig();
        // The options page is shown when loginState is 0 or a session already exists. Otherwise
        // the sign-in page opens directly.
        if (config.loginState == 0 || config.hasSession) {
            showFragment(new LoginOptionsFragment());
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
        OmPreconditions.logLoginClick("facebook", source);
        loadingView.dismiss();
        FacebookLoginHelper fbLogin = FacebookLoginHelper.INSTANCE;
        FacebookSuccessHandler successCallback = new FacebookSuccessHandler(this);
        FacebookErrorHandler errorCallback = new FacebookErrorHandler(this);
        // The callback is registered on the shared callback manager before login starts. The
        // result arrives through onActivityResult, which forwards it to that manager. Each call
        // registers a new callback.
        LoginManager.getInstance().registerCallback(
                CallbackManagerHolder.getCallbackManager(),
                new FacebookLoginCallback(
                        fbLogin,
                        successCallback,
                        errorCallback
                )
        );
        LoginManager.getInstance().logInWithReadPermissions(
                LoginActivity.this,
                FacebookReadPermissions.PERMISSIONS
        );
    }

    public void loginWithGoogle() {
        OmPreconditions.logLoginClick("google", source);
        GoogleSignInClientWrapper signInClient = GoogleLoginManager.INSTANCE.signInClient;
        Intent intent;
        // With no sign-in client there is no intent to launch, and the user sees the failure
        // screen instead.
        if (signInClient == null) {
            intent = null;
        } else {
            intent = GoogleSignInIntents.getSignInIntent(signInClient.getContext(),
                    signInClient.getApiOptions(GoogleApiHolder.SIGN_IN_API).options);
        }

        if (intent == null) {
            showFailureActivity(getString(R.string.error_msg_google_login));
        } else {
            // The request code must match the 9001 check in onActivityResult.
            startActivityForResult(intent, 9001);
        }
    }
}
