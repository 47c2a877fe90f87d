/* Stand-in for the colour picker library's (QuadFlask colorpicker) colour-changed listener. */
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
