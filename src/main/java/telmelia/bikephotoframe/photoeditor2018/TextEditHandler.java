/*
 * Binds one text layer to a TextEditDialog edit callback. The constructor only stores the layer,
 * and the final field keeps each handler tied to that single layer.
 */
package telmelia.bikephotoframe.photoeditor2018;

import app.editor.listeners.ControlledStickerView;
import app.editor.listeners.TextEditDialog;

/**
 * ColorsView's text-edit callback: textLayer is the text layer the dialog edits.
 */
public class TextEditHandler implements TextEditDialog.EditCallback {
    public final ControlledStickerView textLayer;

    public TextEditHandler(ControlledStickerView layer) {
        this.textLayer = layer;
    }
}
