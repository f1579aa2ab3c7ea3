/*
 * Shows a profile's liked articles as a list. The loader built in createPresenter fetches News
 * items, scoped to the profile id from the fragment arguments when one is given. setItems then
 * wraps each result in a news card row before handing the rows to the base list.
 */
package com.renteto.ui.settings.profile;

import android.os.Bundle;
import android.text.TextUtils;

import com.renteto.data.News;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListFragment;
import unnamed.DislikeController;
import unnamed.ItemViewAdapter;
import unnamed.ListRequest;
import unnamed.NewsCardItem;
import unnamed.RequestContext;
import unnamed.UpvotesLoader;

/**
 * The likes tab of a profile: the articles the user gave a thumbs-up, as news cards.
 */
public class ProfileUpvotesFragment extends BaseListFragment<News> {

    /**
     * The id travels in the arguments bundle so that createPresenter can read it back later; a
     * null or empty id sends no profile_id at all.
     */
    public static ProfileUpvotesFragment newInstance(String profileId) {
        ProfileUpvotesFragment fragment = new ProfileUpvotesFragment();
        Bundle args = new Bundle();
        args.putString("profileId", profileId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ListRequest<News> createPresenter(RequestContext requestContext) {
        UpvotesLoader loader = new UpvotesLoader(requestContext);
        // Without an id the server answers for the signed-in user.
        String profileId = requireArguments().getString("profileId");
        if (!TextUtils.isEmpty(profileId)) {
            loader.request.put("profile_id", profileId);
        }
        return loader;
    }

    @Override
    public void setItems(List list) {
        // One card-actions controller is shared by every card built from this batch.
        DislikeController cardActions = new DislikeController(requireActivity(), null, null);
        List<ItemViewAdapter> rows = new ArrayList<>();
        // The list arrives untyped, and each element is cast to News here.
        for (Object news : list) {
            rows.add(new NewsCardItem((News) news, cardActions));
        }
        super.setItems(rows);
    }
}
