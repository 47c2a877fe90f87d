// Stands in for a Google Mobile Ads SDK internal: the adapter initializer.
package d.e.b.a.e.a;

import android.content.Context;

public class v10 {
    public static v10 a;

    public void a(Context context, String adapterName) {
    }
}
