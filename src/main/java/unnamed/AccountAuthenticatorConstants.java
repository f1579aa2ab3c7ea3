/*
 * Extends AccountAccessor.Stub, adding only a public constant, sentinel, equal to zero.
 */
package unnamed;

public class AccountAuthenticatorConstants extends AccountAccessor.Stub {
    public static final int sentinel = 0;
}
