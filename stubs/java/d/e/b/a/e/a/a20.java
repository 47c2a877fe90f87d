// Stands in for a Google Mobile Ads SDK internal: the mediation adapter creator.
package d.e.b.a.e.a;

public class a20 {
}
