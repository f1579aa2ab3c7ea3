package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * "Continue with email" for a returning e-mail user: opens the login page on e-mail login
 * (account type 13); the page refreshes when it returns (request 108).
 */
public final class EmailLoginClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public EmailLoginClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.trackPageView("login_email");
        Intent intent = ParticleAppUtils.createLoginIntent(13, -1, null, ActionSource.ME_LOGIN_HEADER.value, false);
        fragment.startActivityForResult(intent, 108);
    }
}
