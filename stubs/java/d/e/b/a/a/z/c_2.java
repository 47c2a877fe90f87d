// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): OnInitializationCompleteListener under its renamed name.
package d.e.b.a.a.z;

public interface c_2 {
    void a(b_2 initializationStatus);
}
