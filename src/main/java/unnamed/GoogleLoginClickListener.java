package unnamed;

import android.view.View;

/**
 * "Continue with Google" for a returning Google user: starts Google sign-in (request 9001), whose
 * result the settings page passes on to Firebase.
 */
public final class GoogleLoginClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public GoogleLoginClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ye0 client = fragment.googleApiClient;
        if (client == null) {
            return;
        }
        fragment.trackPageView("login_google");
        PurchaseFlowController handler = new GoogleLoginHandler(fragment.activity);
        handler.resultListener = fragment.flowListener;
        fragment.loginHelper = handler;
        fragment.notifyListener(true);
        fragment.startActivityForResult(ic0.a(client.m(), client.l(ib0.b).a), 9001);
    }
}
