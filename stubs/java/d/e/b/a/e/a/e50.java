// Stands in for a Google Mobile Ads SDK internal: a native ad image (b = its drawable).
package d.e.b.a.e.a;

import android.graphics.drawable.Drawable;

public class e50 {
    public Drawable b;
}
