/* Stand-in for the colour picker library's (QuadFlask colorpicker, renamed d.d.a) OK-click listener:
 * receives the chosen colour. */
package d.d.a.g;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
