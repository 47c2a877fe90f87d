// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): InterstitialAd under its renamed name.
// A load never serves an ad: its callback gets "no fill", posted to the main looper.
package d.e.b.a.a.b0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.e.b.a.a.f_2;
import d.e.b.a.a.l;
import d.e.b.a.a.m;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(m.noFill()));
    }

    public abstract void b(l callback);

    public abstract void d(Activity activity);
}
