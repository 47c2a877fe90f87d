// Stands in for a Google Mobile Ads SDK internal: the ad request builder (d = test device
// ids).
package d.e.b.a.e.a;

import java.util.ArrayList;
import java.util.List;

public class bq {
    public final List<String> d = new ArrayList<>();
}
