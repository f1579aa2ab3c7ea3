// Stand-in for a piece of Play services auth (not served here): only the members this project calls.
package com.google.android.gms.auth.api.credentials;

/**
 * How a credential picker shows: version, the add-account and cancel buttons, whether it is for a
 * new account, and the prompt, kept as passed.
 */
public final class CredentialPickerConfig {
    public final int version;
    public final boolean showAddAccountButton;
    public final boolean showCancelButton;
    public final boolean forNewAccount;
    public final int prompt;

    public CredentialPickerConfig(int version, boolean showAddAccountButton, boolean showCancelButton, boolean forNewAccount, int prompt) {
        this.version = version;
        this.showAddAccountButton = showAddAccountButton;
        this.showCancelButton = showCancelButton;
        this.forNewAccount = forNewAccount;
        this.prompt = prompt;
    }
}
