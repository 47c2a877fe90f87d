// Stands in for a Google Mobile Ads SDK internal: the app-open ad size (d() = the default
// one).
package d.e.b.a.e.a;

public class sm {
    public static sm d() {
        return new sm();
    }
}
