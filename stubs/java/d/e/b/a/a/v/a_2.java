// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): AppOpenAd under its renamed name, with its load callback a_3 (a = failed, b = loaded).
package d.e.b.a.a.v;

import android.app.Activity;

import d.e.b.a.a.l;
import d.e.b.a.a.m;

public abstract class a_2 {
    public abstract void a(l callback);

    public abstract void b(Activity activity);

    public abstract static class a_3 {
        public void a(m loadAdError) {
        }

        public void b(Object appOpenAd) {
        }
    }
}
