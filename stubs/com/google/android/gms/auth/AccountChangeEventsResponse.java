// Stand-in for a piece of Play services auth (not served here): only the members this project calls.
package com.google.android.gms.auth;

import java.util.List;

/**
 * The answer to an account change events request: a version and the events, kept as passed.
 */
public final class AccountChangeEventsResponse {
    public final int version;
    public final List<AccountChangeEvent> events;

    public AccountChangeEventsResponse(int version, List<AccountChangeEvent> events) {
        this.version = version;
        this.events = events;
    }
}
