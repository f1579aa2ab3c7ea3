/*
 * Fills the about row's value with this app's installed version name, put into the version string
 * resource; the holder's own context gives both package manager and package name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import lite.newsbreak.R;

/**
 * About row: shows the installed version.
 */
public final class EighthEntryExtraAction implements Consumer2<BaseViewHolder> {
    public final SettingsFragment fragment;

    public EighthEntryExtraAction(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(BaseViewHolder holder) {
        Context context = holder.getContext();
        // If the package manager cannot find this app's own package, the row gets a null value
        // instead of a version text.
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            ((SettingItemViewHolder) holder).setValue(context.getString(R.string.version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            ((SettingItemViewHolder) holder).setValue(null);
        }
    }
}
