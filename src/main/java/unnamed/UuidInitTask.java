package unnamed;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.text.TextUtils;

import com.renteto.ParticleApplication;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Gives the offline report logger its device uuid and stores it under "uuid" in
 * app_setting_file. The uuid is derived from the device's Android id, so it stays the same after a
 * reinstall; a random one is used when the id cannot be read.
 */
public final class UuidInitTask implements Runnable {
    public final OfflineReportLogger logger;

    public UuidInitTask(OfflineReportLogger logger) {
        this.logger = logger;
    }

    @SuppressLint("HardwareIds")
    @Override
    public void run() {
        String androidId = Settings.Secure.getString(ParticleApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID uuid = TextUtils.isEmpty(androidId)
                ? UUID.randomUUID()
                : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        logger.reportName = uuid.toString();
        StringUtils.putStringPref(AccountPrefs.get("app_setting_file").prefs, "uuid", logger.reportName);
    }
}
