/*
 * Holds scheduling constraints: four boolean requirements, a network type, content URI triggers
 * and two content delays. Equality and hashing cover all eight fields. The Builder carries only
 * the network type and triggers, so built instances keep every other field at its default. The
 * copy constructor copies everything except the delays.
 */
package unnamed;

import android.os.Build;

import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;

public final class JobConstraints {
    public boolean batteryNotLow;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    public boolean requiresStorageNotLow;
    public NetworkType networkType;
    public long contentUpdateDelay;
    public long contentMaxDelay;
    public ContentUriTriggers contentUriTriggers;

    /**
     * All flags are false, the network is NOT_REQUIRED, both delays are -1 and the triggers are
     * empty.
     */
    public static final JobConstraints NONE = new Builder().build();

    /**
     * Defaults are set first, and then only the builder's network type is taken. Below API 24 the
     * builder's triggers are ignored and a fresh empty instance stays.
     */
    public JobConstraints(Builder builder) {
        networkType = NetworkType.NOT_REQUIRED;
        contentUpdateDelay = -1;
        contentMaxDelay = -1;
        contentUriTriggers = new ContentUriTriggers();
        batteryNotLow = false;
        requiresCharging = false;
        networkType = builder.networkType;
        requiresDeviceIdle = false;
        requiresStorageNotLow = false;
        if (Build.VERSION.SDK_INT >= 24) {
            contentUriTriggers = builder.contentUriTriggers;
            contentUpdateDelay = -1;
            contentMaxDelay = -1;
        }
    }

    public JobConstraints() {
        batteryNotLow = false;
        requiresCharging = false;
        requiresDeviceIdle = false;
        requiresStorageNotLow = false;
        networkType = NetworkType.NOT_REQUIRED;
        contentUpdateDelay = -1;
        contentMaxDelay = -1;
        contentUriTriggers = new ContentUriTriggers();
    }

    // The content trigger delays are not copied and stay at their defaults
    public JobConstraints(JobConstraints constraints) {
        batteryNotLow = false;
        requiresCharging = false;
        requiresDeviceIdle = false;
        requiresStorageNotLow = false;
        networkType = NetworkType.NOT_REQUIRED;
        contentUpdateDelay = -1;
        contentMaxDelay = -1;
        contentUriTriggers = new ContentUriTriggers();
        // contentUriTriggers is assigned by reference, so the copy and its source share one
        // triggers instance.
        batteryNotLow = constraints.batteryNotLow;
        requiresCharging = constraints.requiresCharging;
        networkType = constraints.networkType;
        requiresDeviceIdle = constraints.requiresDeviceIdle;
        requiresStorageNotLow = constraints.requiresStorageNotLow;
        contentUriTriggers = constraints.contentUriTriggers;
    }

    /**
     * Requires the exact same class. A copy equals a source whose delays are not -1 only if both
     * delays are -1 there too, since copies keep -1.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && JobConstraints.class == o.getClass()) {
            JobConstraints that = (JobConstraints)o;
            if (batteryNotLow != that.batteryNotLow) {
                return false;
            } else if (requiresCharging != that.requiresCharging) {
                return false;
            } else if (requiresDeviceIdle != that.requiresDeviceIdle) {
                return false;
            } else if (requiresStorageNotLow != that.requiresStorageNotLow) {
                return false;
            } else if (contentUpdateDelay != that.contentUpdateDelay) {
                return false;
            } else if (contentMaxDelay != that.contentMaxDelay) {
                return false;
            } else if (networkType != that.networkType) {
                return false;
            } else {
                return contentUriTriggers.equals(that.contentUriTriggers);
            }
        } else {
            return false;
        }
    }

    /**
     * Hashes the same eight fields that equals compares, so equal instances hash alike. Each long
     * is folded by XOR-ing its high 32 bits into the low 32, so a delay of -1 contributes 0.
     */
    @Override
    public int hashCode() {
        int result = networkType.hashCode();
        result = 31 * result + (batteryNotLow ? 1 : 0);
        result = 31 * result + (requiresCharging ? 1 : 0);
        result = 31 * result + (requiresDeviceIdle ? 1 : 0);
        result = 31 * result + (requiresStorageNotLow ? 1 : 0);
        result = 31 * result + (int) (contentUpdateDelay ^ contentUpdateDelay >>> 32);
        result = 31 * result + (int) (contentMaxDelay ^ contentMaxDelay >>> 32);
        result = 31 * result + contentUriTriggers.hashCode();
        return result;
    }

    /**
     * Each builder starts with its own empty triggers and NOT_REQUIRED, and carries no other
     * settings.
     */
    public static final class Builder {
        public NetworkType networkType = NetworkType.NOT_REQUIRED;
        public ContentUriTriggers contentUriTriggers;

        public Builder() {
            contentUriTriggers = new ContentUriTriggers();
        }

        public JobConstraints build() {
            return new JobConstraints(this);
        }
    }
}
