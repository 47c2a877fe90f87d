// Stands in for a Google Mobile Ads SDK internal: the flag reader (a.d.a(flag) gives a
// flag's value).
package d.e.b.a.e.a;

public class tn {
    public static final tn a = new tn();
    public final Reader d = new Reader();

    public static class Reader {
        public <T> T a(or<T> flag) {
            return flag.a;
        }
    }
}
