package app.editor.listeners;

import android.annotation.SuppressLint;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

public class ShadowSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final TextEditorDialog editor;

    @SuppressLint("WrongConstant")
    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        editor.shadowSliderUsed = true;
        ((InputMethodManager) TextEditorDialog.inputField.getContext().getSystemService("input_method"))
                .hideSoftInputFromWindow(TextEditorDialog.inputField.getWindowToken(), 0);
        shift(progress);
        TextEditorDialog.previewText.setShadowLayer(editor.shadowRadius, editor.shadowDx, editor.shadowDy, editor.shadowColor);
    }

    void shift(int progress) {
        // shift the vertical shadow offset by the change since the last progress value
        editor.shadowDy += progress - editor.shadowDyProgress;
        // Storing the progress makes the next call add only the difference: moving 10 to 15 adds 5
        // to shadowDy, then back to 12 subtracts 3.
        editor.shadowDyProgress = progress;
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public ShadowSeekBarListener(TextEditorDialog textEditorDialog) {
        this.editor = textEditorDialog;
    }
}
