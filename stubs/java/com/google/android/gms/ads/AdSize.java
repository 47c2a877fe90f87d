// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): AdSize (INVALID = the size used when the screen height is unknown).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;
    public boolean n;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
