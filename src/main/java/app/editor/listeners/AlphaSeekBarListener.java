package app.editor.listeners;

import android.annotation.SuppressLint;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

/**
 * Moves the preview's shadow sideways by the change of the bar since the last step.
 */
public class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final TextEditorDialog editor;

    @SuppressLint("WrongConstant")
    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        editor.isStroked = true;
        ((InputMethodManager) TextEditorDialog.inputField.getContext().getSystemService("input_method"))
                .hideSoftInputFromWindow(TextEditorDialog.inputField.getWindowToken(), 0);
        editor.xPosition += progress - editor.lastAlpha;
        editor.lastAlpha = progress;
        TextEditorDialog.previewText.setShadowLayer(editor.selectedGradient, editor.xPosition, editor.zOrder, editor.shadowStyle);
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public AlphaSeekBarListener(TextEditorDialog editor) {
        this.editor = editor;
    }
}
