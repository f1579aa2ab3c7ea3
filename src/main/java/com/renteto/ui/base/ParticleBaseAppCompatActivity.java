package com.renteto.ui.base;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import lite.newsbreak.R;

/**
 * Base for screens with a toolbar as their action bar: a back arrow that acts like the back key.
 */
public class ParticleBaseAppCompatActivity extends ParticleBaseActivity {
    public Toolbar toolbar;

    /** Uses the layout's R.id.toolbar; call after setContentView. */
    public void setupActionBar() {
        setToolbar(findViewById(R.id.toolbar));
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        // A layout without a toolbar keeps the theme's own action bar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_12);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
