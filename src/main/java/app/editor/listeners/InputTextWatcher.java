/*
 * Hands the static TextEditorDialog.previewText to TextPreviewWatcher; the editor argument passed
 * in is not used.
 */
package app.editor.listeners;

/**
 * TextEditorDialog's preview watcher: copies the typed text into its preview.
 */
public class InputTextWatcher extends TextPreviewWatcher {

    public InputTextWatcher(TextEditorDialog editor) {
        super(TextEditorDialog.previewText);
    }
}
