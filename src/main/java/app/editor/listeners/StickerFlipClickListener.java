/*
 * Click handler that mirrors a ControlledLayer's main view horizontally by toggling its Y
 * rotation. It then redraws the view and requests a new layout on the layer.
 */
package app.editor.listeners;

import android.util.Log;
import android.view.View;

public class StickerFlipClickListener implements View.OnClickListener {
    private final static String TAG = "StickerViewText1";

    public final ControlledLayer stickerLayer;

    public StickerFlipClickListener(ControlledLayer stickerLayer) {
        this.stickerLayer = stickerLayer;
    }

    @Override
    public void onClick(View v) {
        Log.v(TAG, "flip the view");
        View mainView = stickerLayer.getMainView();
        // Only exactly -180 flips back to 0; any other angle, such as 0 or 90, goes to -180.
        mainView.setRotationY(mainView.getRotationY() == -180f ? 0f : -180f);
        mainView.invalidate();
        stickerLayer.requestLayout();
    }

}
