// Stands in for a Google Mobile Ads SDK internal: the empty ad loader (a = the AdListener
// told of each load).
package d.e.b.a.e.a;

import com.google.android.gms.ads.AdListener;

public class pq {
    public AdListener a;
}
