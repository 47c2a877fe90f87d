// Stands in for a Google Mobile Ads SDK internal (renamed): the app-open load callback wrapper (a =
// the callback).
package d.e.b.a.e.a;

import d.e.b.a.a.v.a_2;

public class ah {
    public final a_2.a_3 a;
    public final String b;

    public ah(a_2.a_3 callback, String adUnitId) {
        this.a = callback;
        this.b = adUnitId;
    }
}
