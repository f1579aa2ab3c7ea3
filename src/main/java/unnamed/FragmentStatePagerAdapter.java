/*
 * Backs a pager of channel tabs, creating each page's fragment from the channel at that position
 * and persisting per-position saved states and live fragments through the FragmentManager.
 * instantiateItem casts the adapter to ChannelPagerAdapter, so it needs that subclass, and picks a
 * URL, local or news fragment by channel type and id. destroyItem and instantiateItem share the
 * pending transaction that finishUpdate commits and runs at once. saveState and restoreState write
 * and read a "states" array plus one "f" plus index entry per live fragment.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.renteto.ParticleApplication;

import com.renteto.data.channel.Channel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import lite.newsbreak.R;

/**
 * Pager adapter that creates one fragment per position and removes it when it is paged out. Its
 * saved state is kept by position for the next time that position is created. All adds and
 * removes made between startUpdate and finishUpdate go into one shared transaction.
 */
public abstract class FragmentStatePagerAdapter extends PagerAdapter {
  public final FragmentManager fragmentManager;
  /**
   * Begun lazily by destroyItem or instantiateItem and reset by finishUpdate after the commit;
   * null means no change is pending.
   */
  public FragmentTransaction fragmentTransaction = null;
  /**
   * Indexed by page position; a null slot means no saved state. Both lists are padded with nulls
   * to reach a position.
   */
  public ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
  public ArrayList<Fragment> fragments = new ArrayList<>();
  /**
   * The page whose menu and user-visible hint are currently switched on.
   */
  public Fragment currentPrimaryFragment = null;

  public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    Fragment fragment = (Fragment) object;

    // A fragment not added to the manager has no state to save and nothing to remove, so it is
    // skipped.
    if (!fragment.isAdded()) {
      return;
    }

    if (fragmentTransaction == null) {
      fragmentTransaction = fragmentManager.beginTransaction();
    }

    // Padding makes set(position) valid; for example size 2 and position 4 add three nulls, giving
    // size 5.
    while (savedStates.size() <= position) {
      savedStates.add(null);
    }

    while (fragments.size() <= position) {
      fragments.add(null);
    }

    // Throws IllegalStateException when the fragment is not in this FragmentManager. A fragment
    // that has no state yet gives null, so the position starts fresh next time.
    Fragment.SavedState state = fragmentManager.saveFragmentInstanceState(fragment);
    savedStates.set(position, state);

    // Clearing the slot makes instantiateItem build a new fragment for this position instead of
    // returning the removed one.
    fragments.set(position, null);

    fragmentTransaction.remove(fragment);
  }

  @Override
  public void finishUpdate(ViewGroup container) {
    if (fragmentTransaction != null) {
      // Clearing the field before executing means the next update begins a fresh transaction.
      fragmentTransaction.commit();
      fragmentTransaction = null;
      // Running the commit right away gives added fragments their views before the pager matches
      // them in isViewFromObject.
      fragmentManager.executePendingTransactions();
    }
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // A fragment still held for this position is returned as is, with no transaction.
    if (fragments.size() > position) {
      Fragment existing = fragments.get(position);
      if (existing != null) {
        return existing;
      }
    }

    if (fragmentTransaction == null) {
      fragmentTransaction = fragmentManager.beginTransaction();
    }
    // The cast throws ClassCastException for any other subclass; channels, postal code, params and
    // the force flag all live on ChannelPagerAdapter.
    ChannelPagerAdapter pagerAdapter = (ChannelPagerAdapter) this;
    Fragment fragment;
    if (position >= 0 && position < pagerAdapter.getCount()) {
      Channel channel = pagerAdapter.channels.get(position);
      if (channel != null) {
        // The url_channel type is checked before any channel id.
        if ("url_channel".equals(channel.type)) {
          UrlChannelFragment urlFragment = new UrlChannelFragment();
          fragment = urlFragment;
          Bundle bundle = new Bundle();
          bundle.putString("channel_action", pagerAdapter.channelAction);
          bundle.putString("channel_context", pagerAdapter.channelContext);
          bundle.putSerializable("channel", channel);
          // Extra params are copied into the fragment and then removed from channelMap, so a later
          // recreation of this page gets none.
          Map params = pagerAdapter.channelMap.get(channel.id);
          if (params != null) {
            urlFragment.extraParams = new HashMap<>(params);
          }
          pagerAdapter.channelMap.remove(channel.id);
          fragment.setArguments(bundle);
        } else if ("k1174".equals(channel.id)) {
          String target = pagerAdapter.postalCode;
          fragment = new LocalTabFragment();
          Bundle bundle = new Bundle();
          bundle.putString("target_zip_code", target);
          fragment.setArguments(bundle);
          // The pending postal code is handed to one local tab and then cleared.
          pagerAdapter.postalCode = null;
        } else {
          fragment = new ChannelNewsFragment();
          Bundle bundle = new Bundle();
          String title = channel.name;
          String id = channel.id;
          id.hashCode();
          String pageName;
          // Channel -999 is For You with source type 1, the main channel title and page name "For
          // You"; k1174 gets "Local" and no source type; other channels get source type 0 and an
          // empty page name.
          if (!id.equals("-999")) {
            if (!id.equals("k1174")) {
              bundle.putInt("source_type", 0);
              pageName = "";
            } else {
              pageName = "Local";
            }
          } else {
            bundle.putInt("source_type", 1);
            title = ParticleApplication.instance.getString(R.string.main_page_channel);
            pageName = "For You";
          }
          bundle.putSerializable("action_source", ActionSource.STREAM);
          bundle.putString("channelid", channel.id);
          bundle.putString("channelname", channel.name);
          bundle.putString("actionBarTitle", title);
          bundle.putString("channeltype", channel.type);
          // An empty page name falls back to one built from "_" and the channel name.
          bundle.putString("page_name", TextUtils.isEmpty(pageName)
                  ? StringUtils.newBuilder("_").append(channel.name).toString() : pageName);
          String homeScreenId = WebUtilsKt.getString("home_screen_id");
          if (homeScreenId == null) {
            // With no stored home screen id, For You counts as the home screen.
            homeScreenId = "-999";
          }
          // A postal code equal to this channel id marks it as the target, forcing a load and
          // being consumed.
          boolean isTarget = channel.id.equals(pagerAdapter.postalCode);
          if (isTarget) {
            pagerAdapter.postalCode = null;
          }
          // Content loads at creation when forced, for the home screen channel, for the target or
          // for For You; with the default home id -999 and no force, only For You and a targeted
          // channel load early.
          bundle.putBoolean("load_content_when_init",
                  pagerAdapter.forceLoadContent || channel.id.equals(homeScreenId) || isTarget
                          || channel.id.equals("-999"));
          if (!ListUtils.isNullOrEmpty(channel.subCate)) {
            bundle.putStringArrayList("sub_cate", new ArrayList<>(channel.subCate));
          }
          bundle.putInt("index", position);
          // The force flag covers a single news fragment creation.
          pagerAdapter.forceLoadContent = false;
          fragment.setArguments(bundle);
        }
      } else {
        fragment = null;
      }
    } else {
      fragment = null;
    }

    if (savedStates.size() > position) {
      Fragment.SavedState state = savedStates.get(position);
      // Saved state is restored for URL and local pages, while ChannelNewsFragment pages get no
      // initial saved state.
      if (state != null && !(fragment instanceof ChannelNewsFragment)) {
        fragment.setInitialSavedState(state);
      }
    }
    while (fragments.size() <= position) {
      fragments.add(null);
    }
    // New pages start hidden; setPrimaryItem switches the current page's menu and hint on.
    fragment.setMenuVisibility(false);
    fragment.setUserVisibleHint(false);
    fragments.set(position, fragment);
    // The tag is the class simple name, so pages of the same type share a tag.
    fragmentTransaction.add(container.getId(), fragment, fragment.getClass().getSimpleName());

    return fragment;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return ((Fragment) object).getView() == view;
  }

  @Override
  public void restoreState(Parcelable parcelable, ClassLoader loader) {
    if (parcelable != null) {
      Bundle bundle = (Bundle) parcelable;
      // The class loader is set before reading so the SavedState parcelables unparcel with the
      // app's classes.
      bundle.setClassLoader(loader);
      Parcelable[] fss = bundle.getParcelableArray("states");
      // Both lists are replaced from the bundle, not merged with what was held.
      savedStates.clear();
      fragments.clear();
      if (fss != null) {
        for (int i = 0; i < fss.length; i++) {
          savedStates.add((Fragment.SavedState) fss[i]);
        }
      }

      Iterator<String> iterator = bundle.keySet().iterator();
      while (iterator.hasNext()) {
        String key = iterator.next();
        // Keys of "f" plus index are those saveState writes, so "f3" restores position 3; "states"
        // and other keys are passed over.
        if (key.startsWith("f")) {
          int index = Integer.parseInt(key.substring(1));
          FragmentManager fragmentManager = this.fragmentManager;
          Objects.requireNonNull(fragmentManager);
          // Throws IllegalStateException when the fragment saved under key no longer exists.
          Fragment fragment = fragmentManager.getFragment(bundle, key);
          if (fragment != null) {
            while (fragments.size() <= index) {
              fragments.add(null);
            }
            // Restored fragments start with their menu hidden until setPrimaryItem picks one.
            fragment.setMenuVisibility(false);
            fragments.set(index, fragment);
          }
        }
      }
    }
  }

  @Override
  public Parcelable saveState() {
    // Stays null when savedStates is empty and no fragment slot is filled.
    Bundle state = null;

    if (savedStates.size() > 0) {
      state = new Bundle();
      Fragment.SavedState[] savedStateArray = new Fragment.SavedState[savedStates.size()];
      savedStates.toArray(savedStateArray);
      state.putParcelableArray("states", savedStateArray);
    }

    for (int i = 0; i < fragments.size(); i++) {
      Fragment f = fragments.get(i);
      if (f != null) {
        if (state == null) {
          state = new Bundle();
        }
        // The "f" plus index key is what restoreState parses back into a position.
        String key = StringUtils.concatInt("f", i);
        FragmentManager fragmentManager = this.fragmentManager;
        Objects.requireNonNull(fragmentManager);
        // Each saved fragment must belong to this adapter's FragmentManager, or this throws.
        fragmentManager.putFragment(state, key, f);
      }
    }
    return state;
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    Fragment fragment = (Fragment) object;
    // Flags change only when the page changes: the old primary loses menu and hint, the new one
    // gains them, and a null object clears the primary.
    if (fragment != currentPrimaryFragment) {
      if (currentPrimaryFragment != null) {
        currentPrimaryFragment.setMenuVisibility(false);
        currentPrimaryFragment.setUserVisibleHint(false);
      }
      if (fragment != null) {
        fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);
      }
      currentPrimaryFragment = fragment;
    }
  }

  @Override
  public void startUpdate(ViewGroup container) {
  }
}
