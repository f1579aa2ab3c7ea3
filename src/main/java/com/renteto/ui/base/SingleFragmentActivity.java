/*
 * Abstract activity that hosts one fragment, built by the creator its subclass passes in, inside a
 * layout with a back button. The fragment receives the launching intent's extras as its arguments.
 */
package com.renteto.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import lite.newsbreak.R;

import unnamed.BackClickListener;

public abstract class SingleFragmentActivity extends ParticleBaseActivity {
    public static final int NONE = 0;
    public final Function0<Fragment> fragmentCreator;

    public SingleFragmentActivity(Function0<? extends Fragment> creator) {
        // A null creator throws here, at construction, rather than later in onCreate.
        Intrinsics.checkNotNullParameter(creator, "creator");
        this.fragmentCreator = (Function0<Fragment>) creator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        // After recreation the fragment manager restores the fragment tagged "tag", so a new one
        // is created only when none exists, avoiding duplicates.
        if (getSupportFragmentManager().findFragmentByTag("tag") == null) {
            Fragment fragment = fragmentCreator.invoke();
            // Intent extras become the fragment's arguments, which is how keys set by subclasses'
            // createIntent reach it.
            fragment.setArguments(getIntent().getExtras());
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Adds the fragment to the container
            transaction.add(R.id.container, fragment, "tag");
            transaction.commit();
        }
    }
}
