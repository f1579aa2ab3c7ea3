// Stand-in for a piece of Firebase Dynamic Links (not served here): only the members this project calls.
package com.google.firebase.dynamiclinks.internal;

import android.net.Uri;
import android.os.Bundle;

/**
 * What a dynamic link resolved to: the link itself, its deep link, the minimum app version, the
 * click time, extension data and the redirect address.
 */
public class DynamicLinkData {
    public final String dynamicLink;
    public final String deepLink;
    public final int minVersion;
    public final long clickTimestamp;
    public final Bundle extensions;
    public final Uri redirectUri;

    public DynamicLinkData(String dynamicLink, String deepLink, int minVersion, long clickTimestamp,
            Bundle extensions, Uri redirectUri) {
        this.dynamicLink = dynamicLink;
        this.deepLink = deepLink;
        this.minVersion = minVersion;
        this.clickTimestamp = clickTimestamp;
        this.extensions = extensions;
        this.redirectUri = redirectUri;
    }
}
