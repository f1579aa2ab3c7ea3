// Stand-in for the Amazon APS error handed to DTBAdCallback.onFailure.
package com.amazon.device.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
