// Stands in for a Google Mobile Ads SDK internal: the native ad loaded listener wrapper.
package d.e.b.a.e.a;

import com.google.android.gms.ads.nativead.NativeAd;

public class g50 {
    public final NativeAd.OnNativeAdLoadedListener a;

    public g50(NativeAd.OnNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
