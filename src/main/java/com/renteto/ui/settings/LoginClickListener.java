/*
 * One click listener class is shared by the four login-header views and picks its action from an
 * integer type. Types 0 to 3 all open the login page for the target fragment, so target must be a
 * LoginHeaderFragment for every valid type.
 */
package com.renteto.ui.settings;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public LoginClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                LoginHeaderFragment.openLoginPage((LoginHeaderFragment) target);
                break;
            case 1:
                LoginHeaderFragment.openLoginPage((LoginHeaderFragment) target);
                break;
            case 2:
                LoginHeaderFragment.openLoginPage((LoginHeaderFragment) target);
                break;
            case 3:
                LoginHeaderFragment.openLoginPage((LoginHeaderFragment) target);
                break;
            default:
                // throw null raises a NullPointerException, so a type outside 0–3 crashes on click
                // instead of being ignored.
                throw null;
        }
    }
}
