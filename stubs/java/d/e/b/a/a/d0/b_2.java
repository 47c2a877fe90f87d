// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): NativeAd under its renamed name, with its OnNativeAdLoadedListener c_2.
package d.e.b.a.a.d0;

public abstract class b_2 {
    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
