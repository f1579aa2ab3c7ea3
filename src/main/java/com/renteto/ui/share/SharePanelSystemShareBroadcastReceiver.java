/*
 * Stores the package of the app picked in the system chooser on the pending GenericShareTarget.
 */
package com.renteto.ui.share;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import unnamed.GenericShareTarget;

public final class SharePanelSystemShareBroadcastReceiver extends BroadcastReceiver {

    /**
     * Static slot shared across broadcasts; while it is null, broadcasts change nothing.
     */
    public static GenericShareTarget pendingTarget = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        GenericShareTarget pendingTarget_ = pendingTarget;
        if (pendingTarget_ != null) {
            String packageName = null;
            if (intent != null) {
                final ComponentName component = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
                if (component != null) {
                    packageName = component.getPackageName();
                }
            }
            // A missing intent or chosen-component extra stores null, clearing any earlier package
            // name.
            pendingTarget_.packageName = packageName;
        }
    }
}
