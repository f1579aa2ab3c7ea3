/*
 * Confirms a successful login by showing the dialog_login_success layout and closing when OK is
 * tapped.
 */
package com.renteto.ui.guide.login.dialogs;

import android.os.Bundle;
import android.view.View;

import com.renteto.R$id;
import com.renteto.ui.base.ParticleBaseActivity;
import com.particlenews.ui.CustomFontButton;

import java.util.HashMap;

import lite.newsbreak.R;

public final class LoginSuccessDialog extends ParticleBaseActivity {

    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_login_success);

        // cached view lookup
        int btnOKId = R$id.btnOK;
        // This is the same lazy id-to-view cache as findCachedView in the other login screens,
        // written inline: the map is created on first use, and a null lookup is stored but retried
        // next time.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(btnOKId);
        if (view == null) {
            view = findViewById(btnOKId);
            viewCache.put(btnOKId, view);
        }
        CustomFontButton btnOK = (CustomFontButton) view;

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closing only finishes this activity and sets no result.
                finish();
            }
        });
    }

}
