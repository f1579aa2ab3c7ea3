/*
 * Shows why a login or sign-up attempt failed, as an activity started with a "param_error" extra.
 * onCreate reads that LoginState.Error, picks a message string by the error's ordinal, formats it
 * into the login_failed_text resource and wires the OK button to close the screen. Views are
 * looked up through a per-activity id cache.
 */
package com.renteto.ui.guide.login.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renteto.R$id;
import com.renteto.ui.base.ParticleBaseActivity;
import com.particlenews.ui.CustomFontButton;
import com.particlenews.ui.CustomFontTextView;

import java.util.HashMap;

import lite.newsbreak.R;

import unnamed.Checks;
import unnamed.LoginState;

public final class LoginSignUpFailureDialog extends ParticleBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_sign_up_failure);

        Intent intent = getIntent();
        Checks.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        // A missing extras bundle, a missing key or a null stored value all leave error null,
        // which ends in an empty message below.
        LoginState.Error error = (LoginState.Error) (extras != null ? extras.getSerializable("param_error") : null);
        String msg;

        if (error != null) {
            // The branch is chosen by enum position, so reordering LoginState.Error's constants
            // changes which text each error shows.
            switch (error.ordinal()) {
                case 0: {
                    msg = getString(R.string.error_msg_facebook_login);
                    break;
                }
                case 1:
                    msg = getString(R.string.error_msg_invalid_email);
                    break;
                case 2:
                    msg = getString(R.string.error_msg_invalid_password);
                    break;
                case 3:
                    msg = getString(R.string.error_msg_email_sign_up);
                    break;
                case 4:
                    msg = getString(R.string.error_msg_email_login);
                    break;
                case 5:
                    msg = getString(R.string.error_msg_email_lookup);
                    break;
                case 6: {
                    msg = getString(R.string.error_msg_google_login);
                    break;
                }
                // Ordinals 6 and 7 share the Google login text.
                case 7: {
                    msg = getString(R.string.error_msg_google_login);
                    break;
                }
                // Any ordinal past 7 gives an empty message, so the failure sentence is still
                // shown but with an empty argument.
                default:
                    msg = "";
                    break;
            }
        } else {
            msg = "";
        }


        Checks.checkNotNullExpressionValue(msg, "when (intent.extras?.get…     else -> \"\"\n        }");
        CustomFontTextView tvLoginFailure = (CustomFontTextView) findCachedView(R$id.tvLoginFailure);
        Checks.checkNotNullExpressionValue(tvLoginFailure, "tvLoginFailure");
        // msg is the format argument of login_failed_text, so the shown line is that template with
        // the chosen error text filled in.
        tvLoginFailure.setText(getString(R.string.login_failed_text, msg));

        ((CustomFontButton) findCachedView(R$id.btnOK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
    }

    public HashMap viewCache;

    /**
     * Calls findViewById only on the first lookup of an id and keeps the view in a lazily created
     * map keyed by the boxed id. If findViewById returns null, null is stored, but get then also
     * returns null, so the next call searches again.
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
}
