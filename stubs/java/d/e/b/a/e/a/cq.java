// Stands in for a Google Mobile Ads SDK internal: the ad request built from bq.
package d.e.b.a.e.a;

import java.util.List;

public class cq {
    public final List<String> d;

    public cq(bq builder) {
        this.d = builder.d;
    }
}
