// Stand-in for a piece of Play services' sign-in button (not served here): only the members this project calls.
package com.google.android.gms.common.internal;

/**
 * The look of a sign-in button, passed to the service that builds it. No member is read here.
 */
public final class SignInButtonConfig {
}
