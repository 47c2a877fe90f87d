// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): AdRequest, with its Builder.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
