/*
 * Backs a login screen: it holds form fields as LiveData, derives whether the form can be
 * submitted, and starts Facebook, Google or guest sign-in. Text watchers push edits into email,
 * password and confirmPassword, and combineLiveData chains them into matchedPassword and then
 * canSubmit. Each sign-in path logs a LOGIN event with the source page, installs a handler as
 * currentLoginHelper and routes its result code to onLoginResult. That method refreshes the
 * profile, reports analytics and either advances loginStatus or posts an error.
 * resendVerificationEmail resends the mail and runs a 60-second countdown.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.location.Location;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.LifecycleActivity;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.renteto.ui.base.ParticleBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import lite.newsbreak.R;

public final class LoginViewModel extends ViewModel {
    public final FirebaseAuth firebaseAuth;
    /**
     * Built lazily on the first Google sign-in and reused afterwards; it stays null when building
     * fails, so the next attempt builds again.
     */
    public ye0 googleApiClient;
    /**
     * Set true when a Facebook login succeeds or a Google sign-in starts; any change of
     * loginStatus.currentStep and a Facebook cancel set it back to false.
     */
    public final MutableLiveData<Boolean> isFacebookLoading = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> isLoading;
    /**
     * The handler of the latest sign-in attempt; onLoginResult logs the email token event only
     * when this is an EmailLoginHandler.
     */
    public PurchaseFlowController currentLoginHelper;

    public final LoginStatus loginStatus = new LoginStatus();
    public final MutableLiveData<LoginState> loginResultEvent = new MutableLiveData<>();
    public final MutableLiveData<String> email;
    public final MutableLiveData<String> name = new MutableLiveData<>();
    public final MutableLiveData<String> nameInput = new MutableLiveData<>();
    public final MutableLiveData<String> password = new MutableLiveData<>();
    public final MutableLiveData<String> confirmPassword = new MutableLiveData<>();
    public final MutableLiveData<String> sourcePage = new MutableLiveData<>();
    /**
     * Holds the password once both entries agree and are at least 6 characters long, otherwise
     * null; it feeds canSubmit.
     */
    public final MutableLiveData<String> matchedPassword;
    public final MutableLiveData<Integer> emailErrorRes = new MutableLiveData<>();
    /**
     * String resource id of the mismatch or too-short message, or null when the passwords match.
     */
    public final MutableLiveData<Integer> passwordError = new MutableLiveData<>();
    public final MutableLiveData<Integer> passwordErrorRes = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isFormLoading = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Third input to canSubmit; it starts true, so until something sets it false, submission
     * depends only on email and matchedPassword.
     */
    public final MutableLiveData<Boolean> canSubmitInitial;
    public final LiveData<Boolean> canSubmit;
    public final MutableLiveData<UserProfile> userInfo;
    /**
     * Read by the function behind suggestions and keyed by email value; a missing key gives null.
     */
    public final Map<String, List<String>> suggestionsMap = new LinkedHashMap<>();
    public final LiveData<List<String>> suggestions;
    /**
     * Seconds left in the countdown started by resendVerificationEmail; starts at 0.
     */
    public final MutableLiveData<Integer> resendCountdown = new MutableLiveData<>(0);

    public final TextWatcher emailWatcher;

    public final TextWatcher nameWatcher;

    public final TextWatcher passwordWatcher;

    public final TextWatcher confirmPasswordWatcher;

    public final TextWatcher matchedPasswordWatcher;

    /**
     * Seeds userInfo and email from the stored profile, so the form opens with the saved address.
     */
    public LoginViewModel() {
        UserProfile profile = AppSettingsManager.getInstance().getConfigStore();
        userInfo = new MutableLiveData<>(profile);
        AppSettingsManager instance = AppSettingsManager.getInstance();
        String email = instance.getConfigStore().email;
        this.email = new MutableLiveData<>(email);
        this.canSubmitInitial = new MutableLiveData<>(Boolean.TRUE);
        this.firebaseAuth = FirebaseAuth.getInstance();
        // observeForever is not tied to a lifecycle owner, so this observer keeps clearing
        // isFacebookLoading on every step change until it is removed.
        this.loginStatus.currentStep.observeForever(new Observer() {
            @Override
            public void onChanged(Object o) {
                isFacebookLoading.setValue(Boolean.FALSE);
            }
        });

        // Emits the password only when both entries match and are long enough; sets the error otherwise.
        final class PasswordMatchCombiner extends Lambda implements BinaryFunction<Object, Object, Object> {
            PasswordMatchCombiner() {
                super(2);
            }

            @Override
            public Object apply2(Object o, Object o1) {
                String first = (String) o;
                String second = (String) o1;
                // The watchers store null for entries under 6 characters, so typing "abc" in both
                // fields arrives as (null, null). Those compare equal and give the too-short
                // message, while "abcdef" against "abcdeg" gives the mismatch message.
                if (!Intrinsics.areEqual(first, second)) {
                    passwordError.setValue(R.string.password_error_does_not_match);
                } else {
                    if (first != null && second != null && first.length() >= 6) {
                        passwordError.setValue(null);
                        return first;
                    }
                    passwordError.setValue(R.string.password_error_too_short);
                }
                return null;
            }
        }
        // The cast to MutableLiveData lets matchedPasswordWatcher write here directly, and it
        // throws if combineLiveData returns another LiveData type.
        this.matchedPassword = (MutableLiveData) ParticleAppUtils.combineLiveData(this.password, this.confirmPassword, new PasswordMatchCombiner());
        this.isLoading = new MutableLiveData<>(Boolean.FALSE);
        // canSubmit is true only when email and matchedPassword are both non-empty and
        // canSubmitInitial is true. For example, a valid email with passwords "secret1" and
        // "secret2" leaves matchedPassword null, so the result is false.
        LiveData<Boolean> combineLiveData = ParticleAppUtils.combineLiveData(this.email, this.matchedPassword, NonEmptyPairCheck.INSTANCE);
        this.canSubmit = ParticleAppUtils.combineLiveData(combineLiveData, this.canSubmitInitial, BothTrueCombiner.INSTANCE);

        Function<Object, Object> function = new Function<Object, Object>() {
            @Override
            public final Object apply(Object o) {
                String key = (String) o;
                return suggestionsMap.get(key);
            }
        };

        MediatorLiveData<List<String>> m = new MediatorLiveData<>();
        m.addSource(this.email, new MappingSuccessListener(m, function));
        this.suggestions = m;
        this.emailWatcher = new TextWatcher() {

            @Override 
            public void afterTextChanged(Editable editable) {
                String email = String.valueOf(editable);
                // Only text matching Patterns.EMAIL_ADDRESS is kept; anything else, including a
                // half-typed address, stores null and so turns canSubmit false.
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    LoginViewModel.this.email.setValue(email);
                }
                else {
                    LoginViewModel.this.email.setValue(null);
                }
            }

            @Override 
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override 
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        this.nameWatcher = new TextWatcher() {

            @Override 
            public void afterTextChanged(Editable editable) {
                // The raw text goes to nameInput without validation; name itself is left
                // unchanged.
                nameInput.setValue(String.valueOf(editable));
            }

            @Override 
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override 
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        this.passwordWatcher = new TextWatcher() {

            @Override 
            public void afterTextChanged(Editable editable) {
                MutableLiveData<String> target = password;
                String s = String.valueOf(editable);
                // Entries shorter than 6 characters are stored as null, so "abc12" becomes null
                // and "abc123" is kept.
                String value = s.length() >= 6 ? s : null;
                target.setValue(value);
            }

            @Override 
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override 
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        this.confirmPasswordWatcher = new TextWatcher() {

            @Override 
            public void afterTextChanged(Editable editable) {
                MutableLiveData<String> target = confirmPassword;
                String s = String.valueOf(editable);
                // Applies the same 6-character rule as the password watcher, to the confirmation
                // field.
                String value = s.length() >= 6 ? s : null;
                target.setValue(value);
            }

            @Override 
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override 
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        this.matchedPasswordWatcher = new TextWatcher() {

            @Override 
            public void afterTextChanged(Editable editable) {
                // Writes matchedPassword directly and bypasses PasswordMatchCombiner, so the value
                // set here need not equal both entries.
                MutableLiveData<String> target = matchedPassword;
                String s = String.valueOf(editable);
                String value = s.length() >= 6 ? s : null;
                target.setValue(value);
            }

            @Override 
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override 
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };


    }


    /**
     * Result 0 means success: the stored profile replaces userInfo, logout runs as described
     * below, and for a positive user id the analytics user, campaign, theme property and location
     * are refreshed. Any other code posts an EMAIL_LOG_IN error and resets loginStatus.
     */
    public static final void onLoginResult(LoginViewModel viewModel, int result) {
        if (result == 0) {
            UserProfile profile = AppSettingsManager.getInstance().getConfigStore();
            // Read before setValue so the previous user can be compared with the new profile.
            UserProfile current = viewModel.userInfo.getValue();
            viewModel.userInfo.setValue(profile);
            // With the same user id, the account is reloaded and the news list reset before
            // logout(profile, false). Otherwise logout gets true.
            if (current != null && current.userId == profile.userId) {
                AccountSession.setChanged(true);
                AccountSession.reload();
                AppSettingsManager.getInstance().resetNewsList();
                UserProfile.logout(profile, false);
            } else {
                UserProfile.logout(profile, true);
            }
            if (profile != null) {
                try {
                    int userId = profile.userId;
                    // A non-positive id, such as the -1 that loginAsGuest writes, skips all
                    // reporting.
                    if (userId > 0) {
                        ParticleAppUtils.setUserId(String.valueOf(userId));
                        ParticleAppUtils.reportCamId(AppState.getCampaignId());
                        ParticleAppUtils.reportProperty("theme", DarkModeUtils.describe(DarkModeUtils.themeMode));
                        Location location = LocationUtil.lastLocation;
                        // A cached location is pushed at once; without one, a fresh location
                        // request is made.
                        if (location != null) {
                            LocationUtil.updateLocation(location, true, false);
                        } else {
                            LocationUtil.requestLocation(true, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only a verified email advances to LOGIN_SUCCESS; an unverified account leaves
            // currentStep unchanged.
            if (profile.emailVerified) {
                LoginStatus status = viewModel.loginStatus;
                // lastStatus records the step being left, so it is read before the new step is
                // set.
                status.lastStatus = status.currentStep.getValue();
                status.currentStep.setValue(LoginStatus.Step.LOGIN_SUCCESS);
            }
        } else {
            viewModel.loginResultEvent.setValue(new LoginState(LoginState.Error.EMAIL_LOG_IN, null));
            viewModel.loginStatus.reset();
        }
        // Logged for every result code, with success meaning result == 0, but only for email
        // sign-in.
        if (viewModel.currentLoginHelper instanceof EmailLoginHandler) {
            EventParams record = Analytics.createParams("type", "email_get_id_token");
            record.put("success", result == 0);
            Analytics.logEvent(TrackingEvent.LOGIN_RESULT.eventName, record.json, true);
        }
    }


    /**
     * Registers a callback on the Facebook LoginManager, then starts the read-permission login. On
     * success it sets isFacebookLoading and hands the result to FacebookLoginHandler, whose
     * listener later calls onLoginResult. A cancel only clears the flag, and an error posts
     * FACEBOOK_LOGIN and resets loginStatus. The logged success covers only the Facebook step; the
     * account outcome arrives through onLoginResult.
     */
    public final void loginWithFacebook(ParticleBaseActivity particleBaseActivity) {
        EventParams loginRecord = Analytics.createParams("Login Button Type", "Facebook");
        loginRecord.put("Source Page", sourcePage.getValue());
        Analytics.logEvent(TrackingEvent.LOGIN.eventName, loginRecord.json, true);
        FacebookLoginHandler facebookHandler = new FacebookLoginHandler(particleBaseActivity);
        facebookHandler.resultListener = new PurchaseFlowController.ResultListener() {
            @Override 
            public final void onResult(int i) {
                LoginViewModel.onLoginResult(LoginViewModel.this, i);
            }
        };
        // registerCallback runs on every attempt, against the shared callback manager from
        // AppState.
        LoginManager.getInstance().registerCallback(AppState.getCallbackManager(), new FacebookCallback<LoginResult>() {
            @Override 
            public void onSuccess(LoginResult loginResult) {
                LoginViewModel.this.isFacebookLoading.setValue(Boolean.TRUE);
                facebookHandler.onLoginResult(loginResult);
                EventParams rec = new EventParams();
                rec.put("type", "facebook");
                rec.put("success", Boolean.TRUE);
                Analytics.logEvent(TrackingEvent.LOGIN_RESULT.eventName, rec.json, true);
            }
    
            @Override 
            public void onCancel() {
                LoginViewModel.this.isFacebookLoading.setValue(Boolean.FALSE);
                EventParams rec = new EventParams();
                rec.put("type", "facebook");
                rec.put("success", Boolean.FALSE);
                rec.put("msg", "cancel");
                Analytics.logEvent(TrackingEvent.LOGIN_RESULT.eventName, rec.json, true);
            }
    
            @Override 
            public void onError(FacebookException facebookException) {
                LoginViewModel.this.loginResultEvent.setValue(new LoginState(LoginState.Error.FACEBOOK_LOGIN, facebookException));
                LoginViewModel.this.loginStatus.reset();
                EventParams rec = Analytics.createParams("type", "facebook");
                rec.put("success", Boolean.FALSE);
                rec.put("msg", facebookException.getMessage());
                Analytics.logEvent(TrackingEvent.LOGIN_RESULT.eventName, rec.json, true);
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(particleBaseActivity, LoginPermissions.READ_PERMISSIONS);
        // Set only after logInWithReadPermissions returns, so until then currentLoginHelper still
        // names the previous handler.
        this.currentLoginHelper = facebookHandler;
    }


    /**
     * Logs the tap, sets isFacebookLoading, installs a GoogleLoginHandler as currentLoginHelper,
     * builds the API client on first use and then launches the sign-in activity. If the client
     * cannot be built, a GOOGLE_LOGIN error is posted, loginStatus is reset and no activity
     * starts.
     */
    public final void loginWithGoogle(ParticleBaseActivity particleBaseActivity) {
        EventParams googleLoginRecord = Analytics.createParams("Login Button Type", "Google");
        googleLoginRecord.put("Source Page", sourcePage.getValue());
        Analytics.logEvent(TrackingEvent.LOGIN.eventName, googleLoginRecord.json, true);
        isFacebookLoading.setValue(Boolean.TRUE);
        PurchaseFlowController googleHandler = new GoogleLoginHandler(particleBaseActivity);
        googleHandler.resultListener = new PurchaseFlowController.ResultListener() {
            @Override
            public final void onResult(int i) {
                LoginViewModel.onLoginResult(LoginViewModel.this, i);
            }
        };
        currentLoginHelper = googleHandler;
        if (googleApiClient == null) {
            // Runs only while no client exists, so a successful first attempt means later calls
            // skip this initialization.
            FirebaseApp.initializeApp(particleBaseActivity);
            // Sign-in options derived from the defaults, using the app's web client id
            GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
            Objects.requireNonNull(defaultOptions, "null reference");
            String serverClientId = defaultOptions.getServerClientId();
            String webClientId = particleBaseActivity.getString(R.string.default_web_client_id);
            Preconditions.checkNotEmpty(webClientId);
            // The defaults must carry either no server client id or the same one as the web client
            // id; a different id throws IllegalArgumentException.
            Preconditions.checkArgument(serverClientId == null || serverClientId.equals(webClientId), "two different server client ids provided");
            // requestIdToken adds a request for an ID token issued for webClientId on top of the
            // default options.
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(defaultOptions).requestIdToken(webClientId).build();
            ye0 client = null;
            try {
                ye0.a builder = new ye0.a(particleBaseActivity);
                GoogleClientCallbacks callbacks = GoogleClientCallbacks.INSTANCE;
                LifecycleActivity lifecycleActivity = new LifecycleActivity(particleBaseActivity);
                Preconditions.checkArgument(true, "clientId must be non-negative");
                builder.i = 0;
                builder.j = callbacks;
                builder.h = lifecycleActivity;
                builder.b(ib0.f, options);
                client = builder.c();
            } catch (Throwable e) {
                // client stays null and is reported below
            }
            googleApiClient = client;
            if (client == null) {
                loginResultEvent.setValue(new LoginState(LoginState.Error.GOOGLE_LOGIN, null));
                loginStatus.reset();
                return;
            }
        }
        ye0 apiClient = googleApiClient;
        // 9001: request code of the Google sign-in result
        particleBaseActivity.startActivityForResult(ic0.a(apiClient.m(), apiClient.l(ib0.b).a), 9001);
    }


    /**
     * If the stored profile is not a guest (accountType != 0), it is wiped to guest defaults and
     * saved, and the config store is set to null. A guest account is then created when the user id
     * is not positive. The status always moves to GUEST_LOGIN_SUCCESS without waiting for the
     * creation result.
     */
    public final void loginAsGuest(ParticleBaseActivity particleBaseActivity) {
        EventParams gestLoginRecord = Analytics.createParams("Login Button Type", "Guest");
        gestLoginRecord.put("Source Page", sourcePage.getValue());
        Analytics.logEvent(TrackingEvent.LOGIN.eventName, gestLoginRecord.json, true);

        AppSettingsManager globalDataCache = AppSettingsManager.getInstance();
        UserProfile lastProfile = globalDataCache.getConfigStore();
        if (lastProfile.accountType != 0) {
            lastProfile.userId = -1;
            lastProfile.username = null;
            lastProfile.nickname = null;
            lastProfile.credits = null;
            lastProfile.fontSize = 1;
            lastProfile.accountType = 0;
            lastProfile.profileUrl = null;
            lastProfile.email = null;
            lastProfile.emailVerified = false;
            lastProfile.subscribeToNewsletter = false;
            lastProfile.token = null;
            lastProfile.thirdUid = null;
            lastProfile.thirdExpire = null;
            lastProfile.thirdPartyExtra = null;
            lastProfile.thirdPartyType = -1;
            lastProfile.finishedRoleSelect = false;
            lastProfile.wemedia = false;
            lastProfile.save();
            AppSettingsManager instance3 = AppSettingsManager.getInstance();
            instance3.setConfigStore(null);
        }
        // lastProfile is the object just reset, so a converted account has userId -1 here and
        // always gets a new guest; an existing guest with a positive id keeps it.
        if (lastProfile.userId<=0) {
            GuestAccountController GuestAccountController = new GuestAccountController(particleBaseActivity);
            GuestAccountController.resultListener = new PurchaseFlowController.ResultListener() {
                @Override
                public final void onResult(int i) {
                    LoginViewModel.onLoginResult(LoginViewModel.this, i);
                }
            };
            GuestAccountController.createGuest(false, sourcePage.getValue());
            currentLoginHelper = GuestAccountController;
        }
        loginStatus.lastStatus = loginStatus.currentStep.getValue();
        loginStatus.currentStep.setValue(LoginStatus.Step.GUEST_LOGIN_SUCCESS);
    }
    
    
    
    
    
    /**
     * Asks Firebase to resend the verification mail when a user is signed in, shows an indefinite
     * snackbar with an OK action, and counts resendCountdown down from 60 to 0 once a second. The
     * snackbar and countdown run even when no user is signed in.
     */
    public final void resendVerificationEmail(View view) {
        FirebaseUser currentUser = this.firebaseAuth.getCurrentUser();
        if (currentUser != null) {
            currentUser.sendEmailVerification();
        }
        // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until OK is tapped; the
        // message embeds the current email value.
        Snackbar make = Snackbar.make(view, view.getContext().getString(R.string.verify_email_text, this.email.getValue()), -2);
        Context context = view.getContext();
        int color = context.getResources().getColor(R.color.particle_white);
        ((SnackbarContentLayout) ((ViewGroup) make.getView()).getChildAt(0)).getMessageView().setTextColor(color);
        make.setAction((int) R.string.ok, (View.OnClickListener) new SnackbarDismissListener(make));
        make.show();
        // The counter lives in an IntRef so the anonymous TimerTask can change it.
        Ref.IntRef countdown = new Ref.IntRef();
        countdown.element = 60;
        this.resendCountdown.setValue(60);
        
        Timer timer = new Timer();
        // The first tick runs at once with delay 0, so the value drops from 60 to 59 straight
        // away. About 59 seconds later it reaches 0, and both the task and the timer are
        // cancelled, which ends the timer thread.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override 
            public void run() {
                Ref.IntRef counter = countdown;
                int i = counter.element - 1;
                counter.element = i;
                // postValue is needed because TimerTask runs on the timer's background thread,
                // where setValue would throw.
                LoginViewModel.this.resendCountdown.postValue(i);
                if (i <= 0) {
                    cancel();
                    timer.cancel();
                }
            }
        }, 0, 1000);
    }
}
