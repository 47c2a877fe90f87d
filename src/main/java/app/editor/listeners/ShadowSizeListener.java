package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

/**
 * Turns the seek bar position into a shadow radius for the bubble text.
 */
public class ShadowSizeListener implements SeekBar.OnSeekBarChangeListener {




    public final TextEditDialog editor;

    @SuppressLint("WrongConstant")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        InputMethodManager imm = (InputMethodManager) TextEditDialog.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(TextEditDialog.inputText.getWindowToken(), 0);
        // Marks that a size has been chosen. The shadow color listeners then use currentPage as
        // the radius.
        editor.isFontLoaded = true;


        shift(progress);

        // Arguments are radius, x offset, y offset and color, in that order.
        TextEditDialog.bubbleTextView.setShadowLayer(editor.currentPage,
                editor.touchStartX, editor.touchDeltaX,
                editor.shadowIndex);

    }

    void shift(int progress) {
        // Adds the change since the last callback to the running size. For example, sliderStep 10,
        // currentPage 15 and progress 14 give 19.
        int shadowSize = (progress - editor.sliderStep) + editor.currentPage;
        editor.currentPage = shadowSize;
        editor.sliderStep = progress;
    }

    public ShadowSizeListener(TextEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
