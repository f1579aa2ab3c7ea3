// Stand-in for the Google Mobile Ads load error that the stand-in SDK hands to its failure callback.
package com.google.android.gms.ads;

public class LoadAdError {
    /** The SDK's "no fill" code. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }

    /** The error every stand-in request ends with. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show (stand-in ads SDK).");
    }
}
