// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): FullScreenContentCallback under its renamed name
// (a = dismissed, b = failed to show, c = impression, d = showed).
package d.e.b.a.a;

public class l {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }

    public void d() {
    }
}
