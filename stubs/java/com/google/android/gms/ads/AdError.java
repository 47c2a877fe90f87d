// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): AdError; d.e.b.a.a.a_2 is the same class.
package com.google.android.gms.ads;

public class AdError {
    public final int a;
    public final String b;

    public AdError(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
