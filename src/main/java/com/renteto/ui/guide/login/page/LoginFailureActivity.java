/*
 * Shows a login failure screen: the text passed in the "param_msg" extra is placed into a
 * formatted failure string, and the OK button is handled by FailureOkListener.
 */
package com.renteto.ui.guide.login.page;

import android.os.Bundle;
import android.widget.TextView;

import com.renteto.ui.base.ParticleBaseActivity;

import lite.newsbreak.R;

import unnamed.FailureOkListener;

public final class LoginFailureActivity extends ParticleBaseActivity {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_sign_up_failure);
        String extra = getIntent().getStringExtra("param_msg");
        // A missing extra becomes an empty string, so the format still gets an argument.
        if (extra == null) {
            extra = "";
        }
        // The message view id comes from the com.facebook R class, so the layout must contain a
        // view with that id.
        TextView message = findViewById(com.facebook.R.id.message);
        String msgText = getString(R.string.login_failed_text, extra);
        message.setText(msgText);
        findViewById(R.id.btn_ok).setOnClickListener(new FailureOkListener(this));
    }
}
