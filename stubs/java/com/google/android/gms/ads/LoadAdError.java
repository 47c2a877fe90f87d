// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): LoadAdError. Every load ends with LoadAdError.noFill().
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
