// Stands in for the Facebook Audience Network SDK (no network, no ad is ever served): AdSize.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    public AdSize(int height) {
    }
}
