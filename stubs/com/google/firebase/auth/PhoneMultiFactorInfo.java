// Stand-in for a piece of Firebase Authentication (not served here): only the members this project calls.
package com.google.firebase.auth;

/**
 * A phone number enrolled as a second sign-in factor.
 */
public class PhoneMultiFactorInfo {
    public final String uid;
    public final String displayName;
    public final long enrollmentTimestamp;
    public final String phoneNumber;

    public PhoneMultiFactorInfo(String uid, String displayName, long enrollmentTimestamp, String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.phoneNumber = phoneNumber;
    }
}
