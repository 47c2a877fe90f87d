// Stands in for a Google Mobile Ads SDK internal: the flags (c3 = initialization available);
// a(Context) loads them.
package d.e.b.a.e.a;

import android.content.Context;

public class wr {
    public static final or<Boolean> c3 = new or<>(true);

    public static void a(Context context) {
    }
}
