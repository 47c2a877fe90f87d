/*
 * Implements ShadowSeekBarListener's shift step to drive the preview's shadowDx.
 */
package app.editor.listeners;

/**
 * Moves the preview's shadow sideways by the change of the bar since the last step.
 */
public class AlphaSeekBarListener extends ShadowSeekBarListener {

    public AlphaSeekBarListener(TextEditorDialog editor) {
        super(editor);
    }

    @Override
    void shift(int progress) {
        // Only the difference is added, so any offset already in shadowDx is kept. Example:
        // progress moving from 5 to 8 adds 3.
        editor.shadowDx += progress - editor.shadowDxProgress;
        editor.shadowDxProgress = progress;
    }
}
