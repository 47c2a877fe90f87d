// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): AdRequest under its renamed name, with its Builder a_2.
package d.e.b.a.a;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
