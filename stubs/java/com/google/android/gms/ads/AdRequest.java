// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): AdRequest, the real-named form of d.e.b.a.a.f_2.
package com.google.android.gms.ads;

public class AdRequest extends d.e.b.a.a.f_2 {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends d.e.b.a.a.f_2.a_2 {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
