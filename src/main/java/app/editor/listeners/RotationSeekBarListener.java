package app.editor.listeners;

import android.annotation.SuppressLint;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

/**
 * Grows or shrinks the preview's shadow radius by the change of the bar since the last step.
 */
public class RotationSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final TextEditorDialog editor;

    @SuppressLint("WrongConstant")
    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        editor.isStroked = true;
        ((InputMethodManager) TextEditorDialog.inputField.getContext().getSystemService("input_method"))
                .hideSoftInputFromWindow(TextEditorDialog.inputField.getWindowToken(), 0);
        editor.selectedGradient += progress - editor.rotationProgress;
        editor.rotationProgress = progress;
        TextEditorDialog.previewText.setShadowLayer(editor.selectedGradient, editor.xPosition, editor.zOrder, editor.shadowStyle);
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public RotationSeekBarListener(TextEditorDialog editor) {
        this.editor = editor;
    }
}
