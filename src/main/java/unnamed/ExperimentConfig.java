/*
 * Holds process-wide experiment switches read from the user's buckets, experiments and stored
 * settings; cached states use -1 for not yet computed, 1 for on and 0 for off.
 */
package unnamed;

import com.renteto.data.location.LocalChannel;

import java.util.Set;

public class ExperimentConfig {
    public static int blacklistState = -1;
    public static int localBucketState = -1;
    public static int tokenTestState = -1;
    public static int googleSentState = -1;
    public static int fontTabletState = -1;
    public static int lastState;
    public static int lastIndex;
    public static LocalChannel localChannel;

    /**
     * Returns true while no buckets are known at all, so the event counts as enabled until buckets
     * arrive.
     */
    public static boolean hasBlacklistEvent() {
        Set<String> buckets = AppSettingsManager.getInstance().getBuckets();
        if (ListUtils.isNullOrEmpty(buckets)) {
            return true;
        }
        return buckets.contains("blacklist_event-test");
    }

    /**
     * Computed once per process; after the first call, later bucket changes are not seen because
     * the cached state is no longer -1.
     */
    public static boolean isLocalBucket() {
        if (localBucketState == -1) {
            localBucketState = ListUtils.inBucket("local_exp_bucketv4-1") ? 1 : 0;
        }
        return localBucketState == 1;
    }

    /**
     * Unlike its neighbours this is re-evaluated on every call and needs both the experiment and
     * its bucket.
     */
    public static boolean isTokenTestEnabled() {
        return ListUtils.inExperiment("android_push_tokentest") &&
                ListUtils.inBucket("android_push_tokentest-combine");
    }

    /**
     * Reads the stored google-sent setting only once; any value but 1, including the default 0,
     * reads as false.
     */
    public static boolean isGoogleSent() {
        if (googleSentState == -1) {
            googleSentState = WebUtilsKt.getIntOr("google-sent", 0);
        }

        return googleSentState == 1;
    }
}
