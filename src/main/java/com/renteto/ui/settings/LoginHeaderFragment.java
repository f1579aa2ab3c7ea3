/*
 * Header fragment with four buttons and links, each of which opens the login page. onViewCreated
 * wires each view to a LoginClickListener with its own type, 0 to 3, and every type starts the
 * same login intent. Views are found through findViewCached, a per-fragment map keyed by resource
 * ID that is cleared in onDestroyView so a new view hierarchy is looked up again.
 */
package com.renteto.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.R$id;
import com.particlenews.ui.CustomFontButton;
import com.particlenews.ui.CustomFontTextView;

import java.util.HashMap;

import lite.newsbreak.R;

import unnamed.ActionSource;
import unnamed.BaseFragment2;
import unnamed.Checks;
import unnamed.ParticleAppUtils;

public final class LoginHeaderFragment extends BaseFragment2 {
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        Checks.checkNotNullParameter(inflater, "inflater");
        // Not attached to the container here; the fragment's host adds the returned view.
        return inflater.inflate(R.layout.fragment_login_header, container, false);
    }

    public static final void openLoginPage(LoginHeaderFragment fragment) {
        // All four entry points build the same intent with ME_LOGIN_HEADER as the source, so the
        // login screen cannot tell which view was tapped.
        Intent loginIntent = ParticleAppUtils.createLoginIntent(-1, -1, null, ActionSource.ME_LOGIN_HEADER.value, false);
        fragment.startActivity(loginIntent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((CustomFontButton) findViewCached(R$id.btLoginCta)).setOnClickListener(new LoginClickListener(0, this));
        ((CustomFontTextView) findViewCached(R$id.tvLoginExistingUserCta)).setOnClickListener(new LoginClickListener(1, this));
        ((CustomFontTextView) findViewCached(R$id.tvContinueOtherSignUp)).setOnClickListener(new LoginClickListener(2, this));
        ((CustomFontTextView) findViewCached(R$id.tvContinueOtherLogin)).setOnClickListener(new LoginClickListener(3, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            // The cached views belong to the hierarchy being destroyed; without clearing, a
            // recreated view would get stale references.
            viewCache.clear();
        }
    }


    /**
     * Looks up a view once and caches it under its boxed resource ID. When the fragment has no
     * view yet it returns null without caching. A null lookup result is stored but reads back as a
     * miss, so it is looked up again next time.
     */
    public View findViewCached(int resId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(resId);
        if (view == null) {
            View resView = getView();
            if (resView == null) return null;

            view = resView.findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }
}
