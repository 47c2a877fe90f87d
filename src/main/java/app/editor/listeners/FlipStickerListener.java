/*
 * Mirrors a sticker horizontally on click by toggling its main view's Y rotation between 0 and
 * -180 degrees, then redraws and relayouts.
 */
package app.editor.listeners;

import android.util.Log;
import android.view.View;

public class FlipStickerListener implements View.OnClickListener {

    public final ControlledStickerView stickerView;

    public FlipStickerListener(ControlledStickerView controlledStickerView) {
        this.stickerView = controlledStickerView;
    }

    @Override
    public void onClick(View view) {
        Log.v("StickerViewText", "flip the view");
        View mainView = stickerView.getMainView();
        // Any rotation other than exactly -180 resets to 0.
        mainView.setRotationY(mainView.getRotationY() == -180.0f ? 0.0f : -180.0f);
        mainView.invalidate();
        stickerView.requestLayout();
    }
}
