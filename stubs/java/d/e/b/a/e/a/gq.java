// Stands in for a Google Mobile Ads SDK internal: the status source used when initialization
// is unavailable.
package d.e.b.a.e.a;

public class gq {
    public final iq a;

    public gq(iq manager) {
        this.a = manager;
    }
}
