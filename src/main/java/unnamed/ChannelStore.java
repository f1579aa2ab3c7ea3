package unnamed;

import android.text.TextUtils;

import com.renteto.data.channel.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * One named list of channels, kept in a file of that name under the app's base folder.
 */
public class ChannelStore {
    public final String name;
    public List<Channel> items;

    public ChannelStore(String name) {
        this.name = name;
    }

    public String getPath() {
        return AppDirs.getBaseDir() + "/" + name;
    }

    /**
     * Reads the stored list; a missing or unreadable file leaves an empty list.
     */
    @SuppressWarnings("unchecked")
    public void load() {
        Object stored = ParticleAppUtils.readSerializedObject(getPath());
        items = stored instanceof List ? (List<Channel>) stored : new ArrayList<>();
    }

    public void save() {
        ParticleAppUtils.writeSerializedObject(new ArrayList<>(items == null ? new ArrayList<Channel>() : items), getPath());
    }

    public Channel findById(String id) {
        if (items == null || TextUtils.isEmpty(id)) {
            return null;
        }
        for (Channel channel : items) {
            if (channel != null && id.equals(channel.id)) {
                return channel;
            }
        }
        return null;
    }

    public boolean containsId(String id) {
        return findById(id) != null;
    }
}
