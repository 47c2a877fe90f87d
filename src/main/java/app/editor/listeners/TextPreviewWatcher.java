/*
 * Implements Android's TextWatcher so that after each edit the field's whole text is copied into
 * one preview TextView; the other two callbacks do nothing. The public constructor reads
 * TextEditDialog's static bubbleTextView and ignores its argument.
 */
package app.editor.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Copies the typed text into the dialog's preview.
 */
public class TextPreviewWatcher implements TextWatcher {
    public final TextView preview;

    public TextPreviewWatcher(TextEditDialog editor) {
        this(TextEditDialog.bubbleTextView);
    }

    TextPreviewWatcher(TextView preview) {
        this.preview = preview;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        preview.setText(editable.toString());
    }
}
