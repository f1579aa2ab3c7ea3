/*
 * Hosts a multi-step login and sign-up flow in one activity, swapping its content fragment as the
 * shared LoginViewModel's current step changes. onCreate copies intent extras into the view
 * model's LiveData fields, optionally posts a starting step, and observes that step. Steps map to
 * SelectLoginChannelFragment, EmailSignUpFragment, VerifyEmailFragment or EmailLoginFragment;
 * finishing steps close with an AccountChanged result; and the failure step opens
 * LoginSignUpFailureDialog and resets the flow. onActivityResult turns a Google sign-in result
 * into a Firebase credential sign-in or a posted error, logs analytics, and forwards every result
 * to the app's callback manager. Back presses go to the view model's guest login.
 */
package com.renteto.ui.guide.login.page;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.GoogleAuthCredential;
import com.renteto.R$id;
import com.renteto.ui.base.ParticleBaseActivity;
import com.renteto.ui.base.ParticleBaseAppCompatActivity;
import com.renteto.ui.guide.login.dialogs.LoginSignUpFailureDialog;

import java.util.HashMap;

import lite.newsbreak.R;

import unnamed.Analytics;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.AuthApi;
import unnamed.BaseFragment2;
import unnamed.Checks;
import unnamed.CredentialsClient;
import unnamed.EmailLoginFragment;
import unnamed.EmailSignUpFragment;
import unnamed.EventParams;
import unnamed.LiveDataObserver;
import unnamed.LoadingHelper;
import unnamed.LoginState;
import unnamed.LoginStatus;
import unnamed.LoginTaskListener;
import unnamed.LoginViewModel;
import unnamed.ParticleAppUtils;
import unnamed.ReflectionUtils;
import unnamed.SelectLoginChannelFragment;
import unnamed.SignInResult;
import unnamed.TrackingEvent;
import unnamed.VerifyEmailFragment;

/**
 * 登录/注册页
 */
public final class LoginSignUpActivity extends ParticleBaseAppCompatActivity {

    public static final LoginSignUpActivity Companion = null;
    /**
     * Static final and read once in the static block when the class loads, from the AppSettings
     * singleton at that moment, so later settings changes don't reach it.
     */
    public static final boolean guestLoginEnabled;
    /**
     * Resolved on the first getViewModel call, so the store and factory are fetched only once the
     * activity can supply them.
     */
    public final Lazy viewModel$delegate;
    /**
     * Set in onCreate before the isFacebookLoading observer is registered, and that observer
     * relies on it being set.
     */
    public LoadingHelper loadingHelper;
    public HashMap viewCache;

    /**
     * The producers wrap this activity's own ViewModelStore and default factory, so every
     * getViewModel call returns the same instance, and it lives as long as the activity's store,
     * across configuration changes.
     */
    public LoginSignUpActivity() {
        Function0 factoryProducer = new Function0() {
            @Override
            public final Object invoke() {
                return getDefaultViewModelProviderFactory();
            }
        };
        Function0 storeProducer = new Function0() {
            @Override
            public final Object invoke() {
                ViewModelStore viewModelStore = getViewModelStore();
                Checks.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
        };
        // getKotlinClass converts the Java class into the KClass that ViewModelLazy takes.
        viewModel$delegate = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(LoginViewModel.class),
                storeProducer, factoryProducer);
    }

    /**
     * Replaces the content fragment, sliding the new one in from the right.
     */
    public static final void showFragment(LoginSignUpActivity activity, BaseFragment2 fragment) {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The two zeros mean no animation for the pop enter and pop exit transitions.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, 0, 0);
        // No back stack entry is added, so each step's fragment is discarded when the next one
        // replaces it.
        transaction.replace(R.id.contentFragment, fragment);
        transaction.commit();
    }

    public final LoginViewModel getViewModel() {
        return (LoginViewModel) viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);

        ((ImageView) findCachedView(R$id.ivClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });

        getViewModel().isLoading.observe(this, new LiveDataObserver() {
            @Override
            public final void onChanged(Object obj) {
                ImageView ivClose = (ImageView) findCachedView(R$id.ivClose);
                Checks.checkNotNullExpressionValue(ivClose, "ivClose");
                Boolean isLoading = (Boolean) obj;
                Checks.checkNotNullExpressionValue(isLoading, "it");
                // isLoading holds the allow-guest-login extra (set below). Where guest login is
                // offered it stands in for close, which is hidden but keeps its layout space.
                ivClose.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
            }
        });

        MutableLiveData<Integer> mutableLiveData = getViewModel().emailErrorRes;
        Intent intent = getIntent();
        Checks.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        // A missing extras bundle stores null; a bundle without the key stores -1.
        mutableLiveData.setValue(extras != null ? extras.getInt("param_featured_account_type", -1) : null);
        MutableLiveData<Integer> mutableLiveData2 = getViewModel().passwordErrorRes;
        Intent intent2 = getIntent();
        Checks.checkNotNullExpressionValue(intent2, "intent");
        Bundle extras2 = intent2.getExtras();
        // getInt returns 0 when the key is missing, so a bundle without it stores 0 rather than
        // null.
        mutableLiveData2.setValue(extras2 != null ? extras2.getInt("param_title_res") : null);
        MutableLiveData<String> mutableLiveData3 = getViewModel().name;
        Intent intent3 = getIntent();
        Checks.checkNotNullExpressionValue(intent3, "intent");
        Bundle extras3 = intent3.getExtras();
        mutableLiveData3.setValue(extras3 != null ? extras3.getString("param_title") : null);
        MutableLiveData<String> mutableLiveData4 = getViewModel().sourcePage;
        Intent intent4 = getIntent();
        Checks.checkNotNullExpressionValue(intent4, "intent");
        Bundle extras4 = intent4.getExtras();
        mutableLiveData4.setValue(extras4 != null ? extras4.getString("param_action_src") : null);
        MutableLiveData<Boolean> mutableLiveData5 = getViewModel().isLoading;
        Intent intent5 = getIntent();
        Checks.checkNotNullExpressionValue(intent5, "intent");
        Bundle extras5 = intent5.getExtras();
        // getBoolean returns false when the key is missing, which leaves the close icon visible.
        mutableLiveData5.setValue(extras5 != null ? extras5.getBoolean("param_allow_guest_login") : null);

        Intent intent6 = getIntent();
        Checks.checkNotNullExpressionValue(intent6, "intent");
        Bundle extras6 = intent6.getExtras();
        // A starting step is posted only when the extras carry "param_state"; otherwise
        // currentStep keeps whatever the view model already holds.
        LoginStatus.Step firstStep = null;
        if (extras6 != null) {
            String stepName = extras6.getString("param_state");
            if (stepName != null) {
                Checks.checkNotNullExpressionValue(stepName, "it");
                try {
                    // valueOf throws for a name that matches no constant. The catch swallows it
                    // and firstStep stays null, so an unknown name, such as a misspelt step,
                    // starts at ENTER_EMAIL.
                    firstStep = LoginStatus.Step.valueOf(stepName);
                } catch (Throwable ignored) {
                }
                if (firstStep == null) {
                    firstStep = LoginStatus.Step.ENTER_EMAIL;
                }
                LoginViewModel viewModel = getViewModel();
                // postValue delivers later on the main thread, so the first step goes through the
                // same switch in the observer below as every later step.
                viewModel.loginStatus.currentStep.postValue(firstStep);
            }
        }

        // Drives the whole flow: each posted step either replaces the content fragment or ends the
        // activity.
        getViewModel().loginStatus.currentStep.observe(this, new LiveDataObserver() {
            @Override
            public final void onChanged(Object obj) {
                LoginStatus.Step step = (LoginStatus.Step) obj;
                if (step != null) {
                    // Branches by enum position. A null step, or an ordinal above 7, falls out of
                    // the switch and finishes the activity.
                    switch (step.ordinal()) {
                        case 0:
                            // Ordinals 0 and 1 both show the channel picker.
                            showFragment(LoginSignUpActivity.this, new SelectLoginChannelFragment());
                            return;
                        case 1:
                            showFragment(LoginSignUpActivity.this, new SelectLoginChannelFragment());
                            return;
                        case 2:
                            showFragment(LoginSignUpActivity.this, new EmailSignUpFragment());
                            return;
                        case 3:
                            showFragment(LoginSignUpActivity.this, new VerifyEmailFragment());
                            return;
                        case 4:
                        case 5:
                            // The caller gets "AccountChanged" = true for both finishing steps 4
                            // and 5.
                            setResult(RESULT_OK, new Intent().putExtra("AccountChanged", true));
                            finish();
                            return;
                        case 6:
                            showFragment(LoginSignUpActivity.this, new EmailLoginFragment());
                            return;
                        case 7:
                            // Set before the failure dialog opens over this page.
                            setResult(RESULT_CANCELED);

                            ParticleBaseActivity activity = LoginSignUpActivity.this;
                            Intent intent = new Intent(LoginSignUpActivity.this,
                                    LoginSignUpFailureDialog.class);
                            // Read before loginResultEvent is cleared below. With no posted state
                            // the extra is null, and the dialog then shows an empty reason.
                            LoginState loginState = getViewModel().loginResultEvent.getValue();
                            intent.putExtra("param_error", loginState != null ? loginState.error : null);
                            activity.startActivity(intent);

                            LoginViewModel viewModel = getViewModel();
                            // Clearing the event and returning currentStep to defaultStep lets the
                            // user start again while the dialog sits on top. Both are posted, so
                            // they apply after this callback returns.
                            viewModel.loginResultEvent.postValue(null);
                            LoginStatus loginStatus = viewModel.loginStatus;
                            loginStatus.currentStep.postValue(loginStatus.defaultStep);
                            return;
                    }
                }
                // Reached for a null step and for any ordinal that has no case.
                finish();
            }
        });

        loadingHelper = new LoadingHelper(this);
        // Passes each change of the Facebook loading flag to loadingHelper.setLoading.
        getViewModel().isFacebookLoading.observe(this, new LiveDataObserver() {
            @Override
            public final void onChanged(Object obj) {
                LoadingHelper loadingHelper = LoginSignUpActivity.this.loadingHelper;
                if (loadingHelper != null) {
                    Checks.checkNotNullExpressionValue((Boolean) obj, "it");
                    loadingHelper.setLoading((Boolean) obj);
                    return;
                }
                Checks.throwUninitializedPropertyAccessException("loadingHelper");
                throw null;
            }
        });
    }

    @Override
    public void onActivityResult(int i, int resultCode, Intent data) {
        super.onActivityResult(i, resultCode, data);
        // Only request code 9001 with non-null data is handled as a Google sign-in result; any
        // other result goes straight to the callback manager.
        if (i == 9001 && data != null) {
            LoginViewModel viewModel = getViewModel();

            Checks.checkNotNullParameter(data, "data");
            Checks.checkNotNullParameter(this, "activity");
            SignInResult result = ((CredentialsClient) AuthApi.credentialsClient).getSignInResultFromIntent(data);
            ContentValues contentValues = new ContentValues();
            // contentValues always carries loginType=google and gains loginResult=success only on
            // the success branch. It is logged as register_result after either branch.
            String registerTypeValue = "google";
            String keyName = "loginType";
            contentValues.put(keyName, registerTypeValue);
            TrackingEvent trackingEvent = TrackingEvent.LOGIN_RESULT;
            if (result != null && result.status.isSuccess()) {
                keyName = "loginResult";
                contentValues.put(keyName, "success");
                GoogleSignInAccount account = result.account;
                if (account != null) {
                    Checks.checkNotNullExpressionValue(account, "account");
                    String idToken = account.getIdToken();
                    if (idToken != null) {
                        // The id token becomes a Firebase credential with no access token.
                        // LoginTaskListener receives the view model and the token and handles the
                        // completed Firebase task.
                        GoogleAuthCredential firebaseCredential = new GoogleAuthCredential(idToken, null);
                        Checks.checkNotNullExpressionValue(firebaseCredential, "GoogleAuthProvider.getCr…ntial(acct.idToken, null)");

                        Checks.checkNotNullExpressionValue(viewModel.firebaseAuth.signInWithCredential(firebaseCredential)
                                .addOnCompleteListener(this, new LoginTaskListener<>(viewModel, idToken)),
                                "firebaseAuth.signInWithC…  }\n                    }");
                    } else {
                        // A successful Google result without an id token is reported as a
                        // GOOGLE_FIREBASE_AUTH error, and the login status is reset.
                        viewModel.loginResultEvent.postValue(new LoginState(LoginState.Error.GOOGLE_FIREBASE_AUTH, null));
                        viewModel.loginStatus.reset();
                    }
                }
                // The success event is logged whenever Google reported success, including the
                // cases above where there is no account or no token.
                EventParams json = Analytics.createParams("type", "google");
                json.put("success", Boolean.TRUE);
                Analytics.logEvent(trackingEvent.eventName, json.json, true);
            } else {
                // A null result or a failed status is reported as GOOGLE_LOGIN. The status message
                // is added to the event only when a result exists.
                viewModel.loginResultEvent.postValue(new LoginState(LoginState.Error.GOOGLE_LOGIN, null));
                viewModel.loginStatus.reset();
                EventParams jsonNode = new EventParams();
                jsonNode.put("type", "google");
                jsonNode.put("success", Boolean.FALSE);
                if (result != null) {
                    Checks.checkNotNullExpressionValue(result, "result");
                    Status status = result.status;
                    Checks.checkNotNullExpressionValue(status, "result.status");
                    jsonNode.put("msg", status.getStatusMessage());
                }
                Analytics.logEvent(trackingEvent.eventName, jsonNode.json, true);
            }
            ParticleAppUtils.logEventWithValues("register_result", getClass().getSimpleName(), contentValues);
        }
        // Every result, including the one handled above, is passed to the callback manager from
        // AppState, so handlers registered there also receive it.
        AppState.getCallbackManager().onActivityResult(i, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly; the view model's
        // loginAsGuest decides what happens.
        getViewModel().loginAsGuest(this);
    }

    /**
     * Same lazy id cache as in the dialogs: findViewById runs on the first request for an id, and
     * a null result is stored but searched again on the next call.
     */
    public View findCachedView(int intValue) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(intValue);
        if (view == null) {
            view = findViewById(intValue);
            viewCache.put(intValue, view);
        }

        return view;
    }

    static {
        guestLoginEnabled = AppSettings.getInstance().guestLoginEnabled;
    }
}
