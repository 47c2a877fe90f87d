// Stands in for a Google Mobile Ads SDK internal: the holder of the client API factory
// (a.c).
package d.e.b.a.e.a;

public class rn {
    public static final rn a = new rn();
    public final pn c = new pn();
}
