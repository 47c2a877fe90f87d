/* Stand-in for the colour picker library's (QuadFlask colorpicker, renamed d.d.a) colour-selected listener. */
package d.d.a;

public interface e_2 {
    void a(int color);
}
