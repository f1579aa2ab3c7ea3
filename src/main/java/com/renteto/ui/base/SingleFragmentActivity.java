package com.renteto.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import lite.newsbreak.R;

import unnamed.BackClickListener;
import unnamed.FragmentTransactionBuilder;
import unnamed.FragmentProvider;
import unnamed.ParameterCheck;

public abstract class SingleFragmentActivity extends ParticleBaseActivity {
    public static final int NONE = 0;
    public final FragmentProvider<Fragment> fragmentCreator;

    public SingleFragmentActivity(FragmentProvider<? extends Fragment> creator) {
        ParameterCheck.checkParameterNotNull(creator, "creator");
        // The cast is unchecked; the provider is only asked to produce a Fragment, so a provider
        // of any subtype fits.
        this.fragmentCreator = (FragmentProvider<Fragment>) creator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        // After recreation the fragment manager restores the tagged fragment, so a second copy is
        // added only when none exists.
        if (getSupportFragmentManager().findFragmentByTag("tag") == null) {
            Fragment fragment = fragmentCreator.create();
            // All intent extras, possibly null, become the fragment's arguments.
            fragment.setArguments(getIntent().getExtras());
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransactionBuilder transaction = new FragmentTransactionBuilder(supportFragmentManager);
            // Operation 1 adds the fragment to the container
            transaction.addFragment(R.id.container, fragment, "tag", 1);
            transaction.commit();
        }
    }
}
