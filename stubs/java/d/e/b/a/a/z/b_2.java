// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): InitializationStatus under its renamed name.
package d.e.b.a.a.z;

public class b_2 {
    public final boolean ready;

    public b_2(boolean ready) {
        this.ready = ready;
    }
}
