/*
 * Keeps a shared manager of channels: a lazily created list of known channels plus three
 * ChannelStore objects for the user's channels, the user's categories and other categories.
 * findChannel resolves an id against that list first. Ids known to the user stores, or matching a
 * saved or current location's postal code, then go through createLocationChannel, which returns a
 * stored channel or builds a location channel. ChannelLoader resolves tag names into channelCache,
 * and setUserChannels rebuilds the user's channel store and saves it.
 */
package unnamed;

import android.text.TextUtils;

import com.renteto.data.Location;
import com.renteto.data.channel.Channel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Verwaltung der Kanäle
 */
public class ChannelManager {
    /**
     * Created when the class loads; the constructor is public, so other instances with their own
     * state can still be made.
     */
    public static final ChannelManager INSTANCE = new ChannelManager();

    public final ChannelStore otherCategories;

    public final ChannelStore userCategories;

    public final ChannelStore userChannels;

    public boolean dirty;

    /**
     * Stays null until addChannel, clearChannels or findChannel with a non-empty id creates it;
     * ChannelLoader skips it while null.
     */
    public ArrayList<Channel> channels;

    /**
     * Channels named by the feed's channel tags, by name. channelLoader fills it.
     */
    public final Map<String, Channel> channelCache = new HashMap<>();

    public final ChannelLoader channelLoader = new ChannelLoader();

    /**
     * Looks a tag's channel up by name (ignoring case) among the cached list, the user's channels
     * and the user's categories, and keeps the first match in channelCache. A name that matches
     * nothing is looked up again on the next load.
     */
    public class ChannelLoader {
        /**
         * name must not be null whenever a list holds a non-null channel, since equalsIgnoreCase
         * is called on it. The list order gives channels priority over the two stores.
         */
        public void load(String name) {
            List<List<Channel>> lists = new ArrayList<>();
            lists.add(channels);
            lists.add(userChannels.items);
            lists.add(userCategories.items);
            for (List<Channel> list : lists) {
                if (list == null) {
                    continue;
                }
                for (Channel channel : list) {
                    if (channel != null && name.equalsIgnoreCase(channel.name)) {
                        channelCache.put(name, channel);
                        return;
                    }
                }
            }
        }
    }

    
    public ChannelManager() {
        super();
        this.dirty = false;
        this.userChannels = new ChannelStore("user-channel");
        this.userCategories = new ChannelStore("user-category");
        this.otherCategories = new ChannelStore("other-category");
    }

    /**
     * Ignores null channels and empty ids, and keeps ids unique by a linear scan, so adding n
     * channels costs O(n²) comparisons. The scan calls equals on each stored id, so every entry
     * needs a non-null id; entries added here always have one.
     */
    public void addChannel(final Channel ch) {
        if (ch == null) {
            return;
        }

        if (TextUtils.isEmpty(ch.id)) {
            return;
        }

        if (this.channels == null) {
            this.channels = new ArrayList<>();
        }

        boolean exits = false;
        for (Channel t : this.channels) {
            if (t.id.equals(ch.id)) {
                exits = true;
                break;
            }
        }

        if (exits) {
            return;
        }

        this.channels.add(ch);
    }

    /**
     * Replaces the list rather than clearing it, so a caller still holding the old list keeps its
     * contents.
     */
    public void clearChannels() {
        this.channels = new ArrayList<>();
    }

    /**
     * Resolution order: an exact id match in channels; then createLocationChannel if the id is in
     * either user store or equals a saved location's postal code; then createLocationChannel if it
     * equals the user location's postal code; otherwise null. A null or empty id skips only the
     * first step.
     */
    public Channel findChannel(final String id) {
        Channel ch = null;
        if (!TextUtils.isEmpty(id)) {
            if (this.channels == null) {
                this.channels = new ArrayList<>();
            }

            for (final Channel t : this.channels) {
                if (t.id != null && t.id.equals(id)) {
                    ch = t;
                    break;
                }
            }
        }

        if (ch != null) {
            return ch;
        }

        boolean ok = false;
        if (this.userChannels.containsId(id) || this.userCategories.containsId(id)) {
            ok = true;
        }
        else {
            for (final Location loc : AppSettingsManager.getInstance().locationList) {
                if (loc.postalCode != null && loc.postalCode.equals(id)) {
                    ok = true;
                    break;
                }
            }
        }

        if (ok) {
            return this.createLocationChannel(id);
        }

        final AppSettingsManager settings = AppSettingsManager.getInstance();
        if (settings.userLocation != null) {
            ok = !TextUtils.isEmpty(settings.userLocation.postalCode) ? settings.userLocation.postalCode.equals(id) : false;
            if (ok) {
                ch = this.createLocationChannel(id);
            }
        }

        return ch;
    }

    /**
     * Stored channels win, userChannels before userCategories. Otherwise each call builds a new,
     * unsaved Channel from the first saved location whose postal code equals id (type "location"),
     * else from the user location (type "gps_location"). The name is "locality, adminArea", e.g.
     * "Springfield, IL". With no match it returns null.
     */
    public final Channel createLocationChannel(final String id) {
        Channel ch = this.userChannels.findById(id);
        if (ch != null) {
            return ch;
        }

        Channel catChannel = this.userCategories.findById(id);
        if (catChannel != null) {
            return catChannel;
        }

        Location found = null;
        for (final Location loc : AppSettingsManager.getInstance().locationList) {
            if ((loc.postalCode != null) && (loc.postalCode.equals(id))) {
                found = loc;
                break;
            }
        }

        if (found != null) {
            final Channel channel = new Channel();
            channel.id = id;
            channel.name = found.locality + ", " + found.adminArea;
            channel.type = "location";
            return channel;
        }

        final Location loc = AppSettingsManager.getInstance().userLocation;
        if (loc != null && loc.postalCode != null && loc.postalCode.equals(id)) {
            final Channel channel = new Channel();
            channel.id = id;
            channel.name = loc.locality + ", " + loc.adminArea;
            channel.type = "gps_location";
            return channel;
        }

        return null;
    }

    /**
     * Creates the store's list on first use and returns the live list, so callers' changes go
     * straight into userCategories without a save.
     */
    public List<Channel> getUserCategories() {
        if (this.userCategories.items == null) {
            this.userCategories.items = new ArrayList<>();
        }

        return this.userCategories.items;
    }

    /**
     * Returns false when ch1 or its name is null; ch2 must be non-null once ch1 is. Names compare
     * ignoring case, and if either channel is a TellBook special type the types must also be
     * equal, so "News" of types "a" and "b" then fails.
     */
    public final boolean isSameChannel(final Channel ch1, final Channel ch2) {
        boolean isTellbook = false;
        if (ch1 != null) {
            if (ch1.isSpecialTypeToTellBook()) {
                isTellbook = true;
            }
            if (ch2.isSpecialTypeToTellBook()) {
                isTellbook = true;
            }
            if (!isTellbook) {
                if (ch1.name != null) {
                    return ch1.name.equalsIgnoreCase(ch2.name);
                }
            }
            else {
                if (ch1.name != null && ch1.type != null) {
                    if (ch1.name.equalsIgnoreCase(ch2.name)) {
                        return ch1.type.equals(ch2.type);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Clears the existing list in place, then adds each non-null channel not already present by
     * equals: "curloc" channels go to the front and others to the end. The store is saved even
     * when channels is null. Example: [A, curloc C, B, A] becomes [C, A, B].
     */
    public void setUserChannels(List<Channel> channels) {
        if (this.userChannels.items != null) {
            this.userChannels.items.clear();
        }

        if (channels != null) {
            final Iterator<Channel> iterator = channels.iterator();

            boolean contains = false;
            while (true) {
                if (iterator.hasNext()) {
                    final Channel channel = iterator.next();
                    final ChannelStore store = this.userChannels;
                    if ((channel == null) || (store.items == null)) {
                        contains = false;
                    }
                    else {
                        contains = store.items.contains(channel);
                    }

                    if (!contains && channel != null) {
                        if ("curloc".equals(channel.type)) {
                            final ChannelStore target = this.userChannels;
                            if (target.items == null) {
                                target.items = new ArrayList<>();
                            }
                            target.items.add(0, channel);
                        }
                        else {
                            final ChannelStore target = this.userChannels;
                            if (target.items == null) {
                                target.items = new ArrayList<>();
                            }
                            target.items.add(channel);
                        }
                    }
                }
                else {
                    break;
                }
            }
        }
        this.userChannels.save();
    }
}
