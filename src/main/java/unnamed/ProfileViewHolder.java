/*
 * View holder for a profile avatar. bindProfile first calls the profile image helper on the
 * avatar, then uses Glide to load the stored profile URL into the same view, circle-cropped and
 * with a default placeholder. Glide is tied to the application instance, not the view's context.
 */
package unnamed;

import android.view.View;

import com.bumptech.glide.Glide;
import com.renteto.ParticleApplication;
import com.renteto.image.NBImageView;

import lite.newsbreak.R;

public class ProfileViewHolder extends BaseViewHolder {
    public final NBImageView avatar;

    public ProfileViewHolder(View root) {
        super(root);
        avatar = (NBImageView) findView(R.id.avatar);
    }

    public void bindProfile() {
        ParticleAppUtils.loadProfileImage(avatar);
        UserProfile profile = AppSettingsManager.getInstance().getConfigStore();
        Glide.with(ParticleApplication.instance)
                .load(profile.profileUrl)
                .placeholder(R.drawable.profile_default)
                .circleCrop()
                .into(avatar);
    }
}
