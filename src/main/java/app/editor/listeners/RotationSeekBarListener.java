/*
 * Adds the change between the new progress and shadowRadiusProgress to shadowRadius, then stores
 * the progress, so moving from 10 to 15 adds 5.
 */
package app.editor.listeners;

/**
 * Grows or shrinks the preview's shadow radius by the change of the bar since the last step.
 */
public class RotationSeekBarListener extends ShadowSeekBarListener {

    public RotationSeekBarListener(TextEditorDialog editor) {
        super(editor);
    }

    @Override
    void shift(int progress) {
        editor.shadowRadius += progress - editor.shadowRadiusProgress;
        editor.shadowRadiusProgress = progress;
    }
}
