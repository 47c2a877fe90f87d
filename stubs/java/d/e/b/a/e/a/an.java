// Stands in for a Google Mobile Ads SDK internal: the app-open orientation (1 = portrait).
package d.e.b.a.e.a;

public class an {
    public final int a;

    public an(int orientation) {
        this.a = orientation;
    }
}
