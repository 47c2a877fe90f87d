package telmelia.bikephotoframe.photoeditor2018;

import app.editor.listeners.ControlledStickerView;
import app.editor.listeners.TextEditDialog;

/**
 * ColorsView's text-edit callback: val$a is the text layer the dialog edits.
 */
public class ColorsView$TextMenuListener$TextEditHandler implements TextEditDialog.EditCallback {
    public final ControlledStickerView val$a;

    public ColorsView$TextMenuListener$TextEditHandler(ControlledStickerView layer) {
        this.val$a = layer;
    }
}
