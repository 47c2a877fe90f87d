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
        editor.selectedGradient += progress - editor.rotationProgress;
        editor.rotationProgress = progress;
    }
}
