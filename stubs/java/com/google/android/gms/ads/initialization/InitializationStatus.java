// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): InitializationStatus.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    public final boolean ready;

    public InitializationStatus(boolean ready) {
        this.ready = ready;
    }
}
