// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): LoadAdError; d.e.b.a.a.m is the same class.
package com.google.android.gms.ads;

public class LoadAdError extends d.e.b.a.a.a_2 {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
