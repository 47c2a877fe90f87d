// Stands in for a Google Mobile Ads SDK internal (renamed): the client API factory.
package d.e.b.a.e.a;

public class pn {
}
