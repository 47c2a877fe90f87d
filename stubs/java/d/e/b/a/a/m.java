// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): LoadAdError under its renamed name. Every load ends with m.noFill().
package d.e.b.a.a;

public class m extends com.google.android.gms.ads.LoadAdError {
    public m(int code, String message) {
        super(code, message);
    }

    public static m noFill() {
        return new m(3, "No fill.");
    }
}
