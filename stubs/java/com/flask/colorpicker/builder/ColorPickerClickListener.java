/* Stand-in for the colour picker library's (QuadFlask colorpicker) OK-click listener:
 * receives the chosen colour. */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
