package unnamed;

import com.renteto.web.NBWebActivity;

/**
 * Privacy policy row: a tap opens the privacy page of the api host, as the about page does.
 */
public final class NinthEntryAction implements Consumer2<BaseViewHolder> {
    public final SettingsFragment fragment;

    public NinthEntryAction(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(BaseViewHolder holder) {
        ((SettingItemViewHolder) holder).setItemClickListener(row -> {
            fragment.trackPageView("privacy");
            NBWebActivity.LoadParams params = new NBWebActivity.LoadParams(ServerConfig.getInstance().host + "privacy");
            params.title = fragment.getString(lite.newsbreak.R.string.privacy_statement);
            fragment.startActivity(NBWebActivity.createIntent(params));
        });
    }
}
