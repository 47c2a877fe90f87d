// Stands in for a Google Mobile Ads SDK internal (renamed): the native ad loaded listener wrapper.
package d.e.b.a.e.a;

import d.e.b.a.a.d0.b_2;

public class g50 {
    public final b_2.c_2 a;

    public g50(b_2.c_2 listener) {
        this.a = listener;
    }
}
