// Stands in for a Google Mobile Ads SDK internal: the AdListener wrapper handed to the
// native ad loader builder.
package d.e.b.a.e.a;

import com.google.android.gms.ads.AdListener;

public class km {
    public final AdListener a;

    public km(AdListener listener) {
        this.a = listener;
    }
}
