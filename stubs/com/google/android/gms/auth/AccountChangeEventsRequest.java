// Stand-in for a piece of Play services auth (not served here): only the members this project calls.
package com.google.android.gms.auth;

import android.accounts.Account;

/**
 * A request for account change events: two int values, a text and the account, kept as passed.
 */
public final class AccountChangeEventsRequest {
    public final int firstValue;
    public final int secondValue;
    public final String text;
    public final Account account;

    public AccountChangeEventsRequest(int firstValue, int secondValue, String text, Account account) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.text = text;
        this.account = account;
    }
}
