// Stands in for a Google Mobile Ads SDK internal: the native ad loader. T(request) never
// serves an ad: the AdListener gets "no fill", posted to the main looper.
package d.e.b.a.e.a;

import com.google.android.gms.ads.LoadAdError;

public class oq {
    public final pq a;

    public oq(pq loader) {
        this.a = loader;
    }

    public void T(cq request) {
        cc0.a.post(() -> {
            if (a.a != null) {
                a.a.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }
}
