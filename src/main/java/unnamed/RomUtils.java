package unnamed;

import android.os.Build;

/** Which vendor's Android build the device runs. */
public class RomUtils {

    /** Whether the manufacturer or brand is the given vendor, ignoring case. */
    public static boolean isRom(String vendor) {
        return vendor.equalsIgnoreCase(Build.MANUFACTURER) || vendor.equalsIgnoreCase(Build.BRAND);
    }
}
