// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): ObjectWrapper under its renamed name.
package d.e.b.a.c;

public class b_2<T> implements a_2 {
    public final T a;

    public b_2(T wrapped) {
        this.a = wrapped;
    }
}
