package app.editor.listeners;

/**
 * Moves the preview's shadow sideways by the change of the bar since the last step.
 */
public class StrokeSeekBarListener extends ShadowSizeListener {

    public StrokeSeekBarListener(TextEditDialog editor) {
        super(editor);
    }

    @Override
    void shift(int progress) {
        editor.touchStartX += progress - editor.shadowX;
        editor.shadowX = progress;
    }
}
