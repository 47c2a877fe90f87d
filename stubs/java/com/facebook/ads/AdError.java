// Stands in for the Facebook Audience Network SDK (no network, no ad is ever served): AdError.
package com.facebook.ads;

public class AdError {
    private final int errorCode;

    /**
     * Drops the message, which the SDK's AdError keeps for getErrorMessage.
     */
    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
