// Stands in for a Google Mobile Ads SDK internal: a flag with its value (a).
package d.e.b.a.e.a;

public class or<T> {
    public final T a;

    public or(T value) {
        this.a = value;
    }
}
