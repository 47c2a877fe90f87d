// Stands in for a Google Mobile Ads SDK internal: the main-thread Handler.
package d.e.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public class cc0 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
