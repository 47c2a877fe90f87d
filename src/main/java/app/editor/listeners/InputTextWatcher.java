package app.editor.listeners;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed text into the dialog's preview.
 */
public class InputTextWatcher implements TextWatcher {
    public final TextEditorDialog editor;

    public InputTextWatcher(TextEditorDialog editor) {
        this.editor = editor;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextEditorDialog.previewText.setText(editable.toString());
    }
}
