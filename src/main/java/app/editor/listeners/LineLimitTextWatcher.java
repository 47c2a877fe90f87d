/*
 * TextWatcher that undoes any edit that takes the shared input field past editor.defaultSpacing
 * lines. It does this by putting back the text captured just before the change.
 */
package app.editor.listeners;

import android.text.Editable;
import android.text.TextWatcher;

public class LineLimitTextWatcher implements TextWatcher {
    public final TextEditorDialog editor;
    public String previousText;

    public LineLimitTextWatcher(TextEditorDialog editor) {
        this.editor = editor;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The snapshot is taken before every change, including the restoring setText below, which
        // runs this watcher again.
        previousText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Restore the previous text when the edit exceeds the line limit
        if (TextEditorDialog.inputField.getLineCount() > editor.defaultSpacing) {
            TextEditorDialog.inputField.setText(previousText);
        }
    }
}
