package unnamed;

import lite.newsbreak.R;

/**
 * Result of a login started from the settings page. After a login the user's buckets and
 * configs are fetched again; once they are in, the page refreshes for the new account (see
 * SettingsFragment.onLoginStateChanged).
 */
public final class SettingsFlowListener implements PurchaseFlowController.ResultListener {
    public final SettingsFragment fragment;

    public SettingsFlowListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result) {
        if (result == 0) {
            fragment.pendingRefresh = true;
            ChannelRegistry.getInstance().fetchChannels(true);
        } else {
            fragment.notifyListener(false);
            ParticleAppUtils.showToastRes(R.string.operation_fail, false);
        }
    }
}
