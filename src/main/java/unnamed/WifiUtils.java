package unnamed;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Device identity read at run time: the Wi-Fi MAC address and the guest account name kept in
 * memory.
 */
public final class WifiUtils {
    /**
     * The guest account name, as last read from or written to the "guest_name" preferences.
     */
    public static String guestName;

    /**
     * Forgets the guest name held in memory, so the next guest login reads it again.
     */
    public static void refresh() {
        guestName = null;
    }

    /**
     * Returns null when there is no Wi-Fi service or connection info, or the app may not read it.
     */
    public static String readMacAddress(WifiManager wifiManager) {
        if (wifiManager == null) {
            return null;
        }
        try {
            WifiInfo info = wifiManager.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (SecurityException e) {
            return null;
        }
    }
}
