/*
 * Detaches a sticker view from its parent container when clicked.
 */
package app.editor.listeners;

import android.view.View;
import android.view.ViewGroup;

public class RemoveStickerListener implements View.OnClickListener {

    public final ControlledStickerView stickerView;

    public RemoveStickerListener(ControlledStickerView controlledStickerView) {
        this.stickerView = controlledStickerView;
    }

    @Override
    public void onClick(View view) {
        // A sticker already detached has no parent, so a repeat click does nothing.
        if (this.stickerView.getParent() != null) {
            ((ViewGroup) this.stickerView.getParent()).removeView(this.stickerView);
        }
    }
}
