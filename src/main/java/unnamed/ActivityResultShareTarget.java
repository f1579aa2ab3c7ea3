package unnamed;

import android.content.Intent;

/**
 * A share target whose outcome comes back to the panel's onActivityResult.
 */
public interface ActivityResultShareTarget extends ShareTarget2 {
    /** The result code to report for the activity result. */
    int parseResult(int requestCode, int resultCode, Intent data);

    String getChannel();
}
