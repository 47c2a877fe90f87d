// Stands in for the Facebook Audience Network SDK (no network, no ad is ever served): NativeAdListener.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
