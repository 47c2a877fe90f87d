package app.editor.listeners;

import android.annotation.SuppressLint;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

/**
 * Moves the preview's shadow up or down by the change of the bar since the last step.
 */
public class ShadowSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {

    public final TextEditDialog editor;

    @SuppressLint("WrongConstant")
    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        editor.isFontLoaded = true;
        ((InputMethodManager) TextEditDialog.inputText.getContext().getSystemService("input_method"))
                .hideSoftInputFromWindow(TextEditDialog.inputText.getWindowToken(), 0);
        editor.touchDeltaX += progress - editor.shadowY;
        editor.shadowY = progress;
        TextEditDialog.bubbleTextView.setShadowLayer(editor.currentPage, editor.touchStartX, editor.touchDeltaX, editor.shadowIndex);
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public ShadowSeekBarListener2(TextEditDialog editor) {
        this.editor = editor;
    }
}
