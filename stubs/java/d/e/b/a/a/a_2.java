// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): AdError under its renamed name.
package d.e.b.a.a;

public class a_2 extends com.google.android.gms.ads.AdError {
    public a_2(int code, String message) {
        super(code, message);
    }
}
