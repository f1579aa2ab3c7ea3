package unnamed;

import com.renteto.web.NBWebActivity;

/**
 * Terms of use row: a tap opens the terms page of the api host, as the about page does.
 */
public final class SeventhEntryAction implements Consumer2<BaseViewHolder> {
    public final SettingsFragment fragment;

    public SeventhEntryAction(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(BaseViewHolder holder) {
        ((SettingItemViewHolder) holder).setItemClickListener(row -> {
            fragment.trackPageView("terms");
            NBWebActivity.LoadParams params = new NBWebActivity.LoadParams(ServerConfig.getInstance().host + "terms");
            params.title = fragment.getString(lite.newsbreak.R.string.usage_license);
            fragment.startActivity(NBWebActivity.createIntent(params));
        });
    }
}
