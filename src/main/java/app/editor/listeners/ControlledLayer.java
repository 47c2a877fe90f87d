/*
 * Subclasses supply getMainView. The constructor then replaces the remove and flip click handlers
 * that ControlledStickerView set with StickerRemoveClickListener and StickerFlipClickListener.
 */
package app.editor.listeners;

import android.content.Context;

/**
 * ColorsView1's text layer base: a ControlledStickerView whose flip and remove buttons use the
 * frame editor's listeners.
 */
public abstract class ControlledLayer extends ControlledStickerView {

    public interface OverlayOperationListener extends OperationListener {
    }

    public ControlledLayer(Context context) {
        super(context);
        // A view keeps only one click listener, so this replaces the one the superclass set.
        removeButton.setOnClickListener(new StickerRemoveClickListener(this));
        flipButton.setOnClickListener(new StickerFlipClickListener(this));
    }
}
