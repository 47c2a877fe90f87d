// Stands in for a Google Mobile Ads SDK internal: the app-open load callback wrapper (a =
// the callback).
package d.e.b.a.e.a;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class ah {
    public final AppOpenAd.AppOpenAdLoadCallback a;
    public final String b;

    public ah(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.a = callback;
        this.b = adUnitId;
    }
}
