/*
 * Builds the settings screen: a RecyclerView of setting rows under a header that shows either the
 * signed-in user's avatar and nickname or login buttons. onCreateView inflates and caches the
 * root, fills the adapter, prepares Google Sign-In, the API client and FirebaseAuth, and registers
 * with ChannelRegistry. onDestroyView undoes the registration and detaches the root.
 * refreshLoginState redraws the header on resume, on becoming visible, on request 108 and after a
 * login while pendingRefresh is set. A Google sign-in result (request 9001) is turned into a
 * Firebase credential and its outcome is logged.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.LifecycleActivity;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.renteto.image.NBImageView;
import com.renteto.ui.guide.login.page.LoginSignUpActivity;
import com.renteto.ui.home.HomeActivity;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import lite.newsbreak.R;

import org.json.JSONObject;

public class SettingsFragment extends BaseFragment2
        implements GoogleApiClient.OnConnectionFailedListener,
        ChannelRegistry.SessionListener {
    /**
     * Passed as the source when the register_result event is logged.
     */
    public static final String TAG = SettingsFragment.class.getSimpleName();

    public final String title = "Settings";

    public RecyclerView recyclerView;

    /**
     * Shows or clears the loading state. It is built in onCreate, so it is null before then, and
     * notifyListener and dispatchListenerState skip it.
     */
    public LoadingHelper listener;
    /**
     * Kept across view recreation. onCreateView inflates only while this is null, and
     * onDestroyView detaches it so it can be returned again.
     */
    public View rootView;

    public View newLoginArea;
    public View settingTitleArea;
    public NBImageView avatarImage;
    public TextView nameText;

    public Group previousAccountLoginGroup;
    public Group noContextLoginGroup;
    public View emailLoginButton;
    public View facebookLoginButton;
    public View googleLoginButton;

    public MultiTypeAdapter adapter;
    public PurchaseFlowController loginHelper = null;

    /**
     * When true, the next login event runs the full refresh in onLoginStateChanged; it is cleared
     * as soon as that refresh starts.
     */
    public boolean pendingRefresh;
    public UserProfile userInfo = null;
    /**
     * Built in onCreateView only when null or not connected; it stays unchanged if building
     * throws.
     */
    public ye0 googleApiClient = null;
    public FirebaseAuth firebaseAuth = null;
    /**
     * Created once per fragment instance in the constructor and bound to this fragment.
     */
    public final PurchaseFlowController.ResultListener flowListener;

    public SettingsFragment() {
        List<JSONObject> pendingEvents = Analytics.pendingEvents;
        flowListener = new SettingsFlowListener(this);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener needs activity, so it is created here and not in the constructor.
        pageName = "uiNaviSetting";
        listener = new LoadingHelper(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root is reused; it is inflated without a parent because the framework
        // attaches the returned view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.navi_setting, null, false);
        }

        recyclerView = rootView
                .findViewById(R.id.setting_list);

        // A new adapter is made on each view creation. Its starting items are copied, the rows are
        // appended, and the list is replaced with one notify.
        MultiTypeAdapter adapter = new MultiTypeAdapter(getContext());
        List<AdapterItem> items = new LinkedList<>(adapter.items);
        // Space rows carry no data and split the groups. Rows show in list order, so EIGHTH
        // appears above SEVENTH.
        items.add(new AdapterItem(SettingSpaceViewHolder.FACTORY, null));
        items.add(new AdapterItem(SettingItemViewHolder.FACTORY, FlowKt.combine(new SettingBinding(SettingItemBinder.INSTANCE, SettingEntry.FIRST), new FirstEntryAction(this))));
        items.add(new AdapterItem(SettingItemViewHolder.FACTORY, FlowKt.combine(new SettingBinding(SettingItemBinder.INSTANCE, SettingEntry.SECOND), new SecondEntryAction(this))));
        items.add(new AdapterItem(SettingSpaceViewHolder.FACTORY, null));
        // THIRD and EIGHTH combine their binding and action once more with an extra action.
        items.add(new AdapterItem(SettingItemViewHolder.FACTORY, FlowKt.combine(FlowKt.combine(new SettingBinding(SettingItemBinder.INSTANCE, SettingEntry.THIRD), new ThirdEntryAction(this)), new ThirdEntryExtraAction(this))));
        items.add(new AdapterItem(SettingItemViewHolder.FACTORY, FlowKt.combine(new SettingBinding(SettingItemBinder.INSTANCE, SettingEntry.FOURTH), new EventConsumer(this))));
        // FIFTH is the only row that uses the secondary layout and binder.
        items.add(new AdapterItem(SecondarySettingViewHolder.FACTORY, FlowKt.combine(new SettingBinding(SecondarySettingBinder.INSTANCE, SettingEntry.FIFTH), new FifthEntryAction(this))));
        items.add(new AdapterItem(SettingItemViewHolder.FACTORY, FlowKt.combine(new SettingBinding(SettingItemBinder.INSTANCE, SettingEntry.SIXTH), new SixthEntryAction(this))));
        items.add(new AdapterItem(SettingSpaceViewHolder.FACTORY, null));
        items.add(new AdapterItem(SettingItemViewHolder.FACTORY, FlowKt.combine(FlowKt.combine(new SettingBinding(SettingItemBinder.INSTANCE, SettingEntry.EIGHTH), new EighthEntryAction(this)), new EighthEntryExtraAction(this))));
        items.add(new AdapterItem(SettingItemViewHolder.FACTORY, FlowKt.combine(new SettingBinding(SettingItemBinder.INSTANCE, SettingEntry.SEVENTH), new SeventhEntryAction(this))));
        items.add(new AdapterItem(SettingItemViewHolder.FACTORY, FlowKt.combine(new SettingBinding(SettingItemBinder.INSTANCE, SettingEntry.NINTH), new NinthEntryAction(this))));
        items.add(new AdapterItem(SettingSpaceViewHolder.FACTORY, null));
        // The copy was taken before this clear, so any items the adapter started with stay ahead
        // of the new rows.
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
        this.adapter = adapter;



        // Orientation 1 is vertical, so a divider is drawn between rows.
        DividerItemDecoration rvDividerItemDecoration = new DividerItemDecoration(inflater.getContext(), 1);
        Drawable verticalDivider = getResources().getDrawable(R.drawable.divider_horizontal);
        // Matches the null check that setDrawable itself makes, with the same message.
        if (verticalDivider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        rvDividerItemDecoration.setDrawable(verticalDivider);
        recyclerView.addItemDecoration(rvDividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);

        this.settingTitleArea = rootView.findViewById(R.id.setting_title_area);
        this.newLoginArea = rootView.findViewById(R.id.new_login_area);
        this.avatarImage = rootView.findViewById(R.id.user_avatar_img);
        this.nameText = rootView.findViewById(R.id.user_name_txt);

        // Taps on the header are handled by ProfileEditClickListener.
        settingTitleArea.setOnClickListener(new ProfileEditClickListener(SettingsFragment.this));

        noContextLoginGroup = rootView.findViewById(R.id.groupNoContextLogin);
        previousAccountLoginGroup = rootView.findViewById(R.id.groupPreviousAccountLogin);
        emailLoginButton = rootView.findViewById(R.id.fragmentContinueEmailLogin);
        facebookLoginButton = rootView.findViewById(R.id.fragmentContinueFacebookLogin);
        googleLoginButton = rootView.findViewById(R.id.fragmentContinueGoogleLogin);
        // userInfo is a snapshot from view creation; refreshLoginState reads the store fresh each
        // time.
        userInfo = AppSettingsManager.getInstance().getConfigStore();

        //初始化Google Sign In的选项, 调取defaultWebClientId
        GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        // The default options are kept; only an ID token for the server client id is asked for.
        Objects.requireNonNull(signInOptions, "null reference");
        String serverClientId = signInOptions.getServerClientId();
        String webClientId = getString(R.string.default_web_client_id);
        Preconditions.checkNotEmpty(webClientId);
        // Fails fast if the default options already name a server client id different from the one
        // in resources.
        Preconditions.checkArgument(serverClientId == null || serverClientId.equals(webClientId), "two different server client ids provided");
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(signInOptions).requestIdToken(webClientId).build();

        //初始化GoogleSignInClient
        if(googleApiClient == null || !googleApiClient.isConnected()) {
            try {
                ye0.a builder = new ye0.a(activity);
                // The cast expects a FragmentActivity. A ClassCastException, like any other
                // exception while building, is caught and printed, and googleApiClient is left
                // unchanged.
                FragmentActivity supportFragmentActivity = (FragmentActivity) activity;
                LifecycleActivity lifecycleHolder = new LifecycleActivity(supportFragmentActivity);
                Preconditions.checkArgument(true, "clientId must be non-negative");
                // Client id 0 meets the non-negative rule checked just above.
                builder.i = 0;
                // Connection failures go to this fragment's onConnectionFailed.
                builder.j = this::onConnectionFailed;
                builder.h = lifecycleHolder;
                builder.b(ib0.f, gso);
                googleApiClient = builder.c();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // The default Firebase app is initialized before getInstance so FirebaseAuth has an app to
        // bind to.
        FirebaseApp.initializeApp(activity);
        firebaseAuth = FirebaseAuth.getInstance();

        ChannelRegistry registry = ChannelRegistry.getInstance();
        // The contains check stops a double registration when the view is recreated; onDestroyView
        // removes the entry.
        if (!registry.listeners.contains(this)) {
            registry.listeners.add(this);
        }
        return rootView;
    }

    @Override
    public void onLoginStateChanged(boolean login, boolean updateServer) {
        // Acts only on a login while a refresh is pending and the fragment is attached. The flag
        // is cleared first, so a repeated event does nothing. The steps then redraw the header,
        // refresh wifi state, clear timestamp 5, drop cached channels, reset the news list and, in
        // HomeActivity, refresh the inbox.
        if (login && pendingRefresh && getActivity() != null) {
            pendingRefresh = false;
            refreshLoginState();
            WifiUtils.refresh();
            FetchThrottle.clearTimestamp(5);
            ChannelManager.INSTANCE.clearChannels();
            AppSettingsManager.getInstance().resetNewsList();
            if (activity != null && (activity instanceof HomeActivity)) {
                ((HomeActivity) activity).refreshInboxFragment();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView.
        ChannelRegistry.getInstance().listeners.remove(this);
        // Detaching the cached root lets onCreateView return it again; otherwise adding a view
        // that already has a parent fails.
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * Static form of notifyListener for callers that hold a fragment; it does nothing before
     * onCreate.
     */
    public static void dispatchListenerState(SettingsFragment fragment, boolean enter) {
        LoadingHelper listener = fragment.listener;
        if (listener != null) {
            listener.setLoading(enter);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so the header is redrawn here.
        if (!hidden) {
            refreshLoginState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLoginState();
        // Rebinds every row as well when the fragment returns.
        adapter.notifyDataSetChanged();
    }











    /**
     * Redraws the header in one of three modes. A signed-in non-guest sees the avatar and
     * nickname. A guest with guest login enabled sees login options. Otherwise the header area is
     * shown with the avatar and name hidden and cleared.
     */
    public final void refreshLoginState() {
        // The loading state is cleared before the hidden check, so it is cleared even when the
        // header is not redrawn.
        notifyListener(false);

        if (isHidden()) {
            return;
        }

        if (avatarImage != null) {
            // The placeholder is set first, so a skipped or slow load never shows a previous
            // user's picture.
            avatarImage.setImageResource(R.drawable.im_user_avatar);
            UserProfile user = AppSettingsManager.getInstance().getConfigStore();
            // A remote avatar is loaded only for a user with a username and a non-empty profile
            // URL that is not the default image. For example, a URL ending in user_default.png
            // keeps the placeholder.
            if (user != null && user.username != null && !TextUtils.isEmpty(user.profileUrl)
                    && !user.profileUrl.endsWith("user_default.png")) {
                avatarImage.loadImage(user.profileUrl, 0);
            } else {
                avatarImage.setImageResource(R.drawable.im_user_avatar);

            }
        }
        // Read again rather than using userInfo, so the header follows the current store.
        UserProfile user = AppSettingsManager.getInstance().getConfigStore();

        if (null!=user && !user.isGuest()) {
            this.settingTitleArea.setVisibility(View.VISIBLE);
            this.newLoginArea.setVisibility(View.GONE);
            this.avatarImage.setVisibility(View.VISIBLE);
            this.nameText.setVisibility(View.VISIBLE);
            this.nameText.setText(user.nickname);
        } else {
            if (LoginSignUpActivity.guestLoginEnabled) {
                this.settingTitleArea.setVisibility(View.GONE);
                this.newLoginArea.setVisibility(View.VISIBLE);

                // The value is -1 when no account type was saved, which leads to the generic login
                // group.
                int lastLoginAccountType = AccountPrefs.get("settings").prefs
                        .getInt("sp_key_last_account_type", -1);
                if (lastLoginAccountType < 0) {
                    this.noContextLoginGroup.setVisibility(View.VISIBLE);
                    this.previousAccountLoginGroup.setVisibility(View.GONE);
                } else {
                    this.noContextLoginGroup.setVisibility(View.GONE);
                    this.previousAccountLoginGroup.setVisibility(View.VISIBLE);
                    // All three buttons are hidden first, so only the matching one shows. A stored
                    // type other than 9, 10 or 13 leaves the previous-account group with no
                    // button.
                    this.emailLoginButton.setVisibility(View.GONE);
                    this.googleLoginButton.setVisibility(View.GONE);
                    this.facebookLoginButton.setVisibility(View.GONE);
                    switch (lastLoginAccountType) {
                        case 9: // Facebook account
                            this.facebookLoginButton.setVisibility(View.VISIBLE);
                            // The Facebook and Google listeners go on inner buttons; the email
                            // listener goes on its container view.
                            this.facebookLoginButton.findViewById(R.id.btLoginFb).setOnClickListener(new FacebookLoginClickListener(this));
                            break;
                        case 10: // Google account
                            this.googleLoginButton.setVisibility(View.VISIBLE);
                            this.googleLoginButton.findViewById(R.id.btLoginGG).setOnClickListener(new GoogleLoginClickListener(this));
                            break;
                        case 13: // e-mail account
                            this.emailLoginButton.setVisibility(View.VISIBLE);
                            this.emailLoginButton.setOnClickListener(new EmailLoginClickListener(this));
                            break;
                    }
                }
            } else {
                this.settingTitleArea.setVisibility(View.VISIBLE);
                this.newLoginArea.setVisibility(View.GONE);
                // The image and text are cleared as well as hidden, so old user data cannot
                // reappear when these views are shown again.
                this.avatarImage.setImageDrawable(null);
                this.avatarImage.setVisibility(View.GONE);
                this.nameText.setText(null);
                this.nameText.setVisibility(View.GONE);
            }
        }
    }

    public final void notifyListener(boolean isEntering) {
        if (listener != null) {
            listener.setLoading(isEntering);
        }
    }

    public final void trackPageView(String eventName) {
        // Logs the event with "Me Page" as its source.
        List<JSONObject> pendingEvents = Analytics.pendingEvents;
        ParticleAppUtils.logEventWithSource(eventName, "Me Page");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 9001 carries a Google sign-in result; request 108 only triggers a header redraw.
        if (requestCode == 9001) {
            SignInResult signInResult = ((CredentialsClient) AuthApi.credentialsClient).getSignInResultFromIntent(data);
            // Collects the login type and outcome for the register_result event logged after
            // either branch.
            ContentValues values = new ContentValues();
            values.put("loginType", "google");
            // A null result counts as a failure, the same as a non-success status.
            if (signInResult != null && signInResult.status.isSuccess()) {
                // Records only the Google step, so it says success even when no ID token follows.
                // With a token, the token (asked for by requestIdToken in onCreateView) becomes a
                // Firebase credential, and FirebaseSignInListener gets the result tied to the
                // activity.
                values.put("loginResult", "success");
                //获取google sign in acct
                GoogleSignInAccount signInAccount = signInResult.account;
                //获取googleIdToken
                String googleIdToken = signInAccount.getIdToken();
                //判断是否有googleIdToken
                if(googleIdToken != null) {

                    //获取AuthCredential
                    GoogleAuthCredential authCredential = new GoogleAuthCredential(googleIdToken, null);
                    //firebase使用google authcredential登录
                    firebaseAuth.signInWithCredential(authCredential).addOnCompleteListener(activity, new FirebaseSignInListener(this, googleIdToken));
                } else {
                    //认证失败
                    ParticleAppUtils.showToastRes(R.string.authentication_failed, false);
                    // On the token path loading is not cleared at this point.
                    notifyListener(false);
                }
            } else {
                values.put("loginResult", "failed");
                ParticleAppUtils.showToastRes(R.string.operation_fail, false);
                notifyListener(false);
            }
            // Logged for both outcomes of request 9001, with TAG as the source.
            ParticleAppUtils.logEventWithValues("register_result", TAG, values);
        } else if (requestCode == 108) {
            refreshLoginState();
        }
    }

}
