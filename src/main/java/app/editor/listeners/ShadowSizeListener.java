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
        // Marks that a size has been chosen. The shadow color listeners then use shadowRadius as
        // the radius.
        editor.shadowSliderUsed = true;


        shift(progress);

        // Arguments are radius, x offset, y offset and color, in that order.
        TextEditDialog.bubbleTextView.setShadowLayer(editor.shadowRadius,
                editor.shadowDx, editor.shadowDy,
                editor.shadowIndex);

    }

    void shift(int progress) {
        // Adds the change since the last callback to the running size. For example,
        // shadowRadiusProgress 10, shadowRadius 15 and progress 14 give 19.
        int shadowSize = (progress - editor.shadowRadiusProgress) + editor.shadowRadius;
        editor.shadowRadius = shadowSize;
        editor.shadowRadiusProgress = progress;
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
