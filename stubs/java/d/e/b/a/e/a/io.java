// Stands in for a Google Mobile Ads SDK internal: the native ad loader builder (g3 = native
// listener, j1 = AdListener, b() = build).
package d.e.b.a.e.a;

public class io {
    private final pq loader = new pq();

    // No native ad is ever served, so the native listener is never called.
    public void g3(g50 listener) {
    }

    public void j1(km listener) {
        loader.a = listener.a;
    }

    public oq b() {
        return new oq(loader);
    }
}
