/*
 * A subclass of ParticleBaseActivity that adds no behavior; onCreate only defers to the base.
 */
package com.renteto.ui.base;

import android.os.Bundle;

public class ParticleBaseFragmentActivity extends ParticleBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
