/*
 * Adds the bar's change since shadowDyProgress to the editor's shadowDy, then records the
 * progress; going from 20 to 12 subtracts 8.
 */
package app.editor.listeners;

/**
 * Moves the preview's shadow up or down by the change of the bar since the last step.
 */
public class ShadowSeekBarListener2 extends ShadowSizeListener {

    public ShadowSeekBarListener2(TextEditDialog editor) {
        super(editor);
    }

    @Override
    void shift(int progress) {
        editor.shadowDy += progress - editor.shadowDyProgress;
        editor.shadowDyProgress = progress;
    }
}
