// Stands in for a Google Mobile Ads SDK internal: the request factory (a(Context, cq) gives
// the request sent to a loader).
package d.e.b.a.e.a;

import android.content.Context;

public class rm {
    public static final rm a = new rm();

    public cq a(Context context, cq request) {
        return request;
    }
}
