// Stands in for a Google Mobile Ads SDK internal: the native ad loader builder creator; d()
// gives an io.
package d.e.b.a.e.a;

import android.content.Context;

public class ln {
    public ln(pn clientApi, Context context, String adUnitId, a20 adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new io();
    }
}
