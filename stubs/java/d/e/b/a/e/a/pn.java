// Stands in for a Google Mobile Ads SDK internal: the client API factory.
package d.e.b.a.e.a;

public class pn {
}
