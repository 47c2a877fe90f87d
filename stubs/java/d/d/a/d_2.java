/* Stand-in for the colour picker library's (QuadFlask colorpicker, renamed d.d.a) colour-changed listener. */
package d.d.a;

public interface d_2 {
    void a(int color);
}
