package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

/**
 * Shadow color callback for the TextEditorDialog preview. It follows the same rules as
 * ShadowColorListener.
 */
public class ShadowColorListenerAlt2 implements ColorSeekBar.OnColorChangeListener {




    public final TextEditorDialog editor;

    @SuppressLint("WrongConstant")
    @Override
    public void onColorChangeListener(int presetIndex, int selectedTab, int color) {
        editor.isShadowOn = true;
        editor.shadowStyle = color;

        // Without a stroke setting, the preset index is used as the shadow radius.
        if (!editor.isStroked) {
            TextEditorDialog.previewText.setShadowLayer(presetIndex,
                    editor.xPosition,
                    editor.zOrder,
                    editor.shadowStyle);
        }

        // With a stroke setting, selectedGradient is used as the radius.
        if (editor.isStroked) {
            InputMethodManager imm = (InputMethodManager) TextEditorDialog.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(TextEditorDialog.inputField.getWindowToken(), 0);
            TextEditorDialog.previewText.setShadowLayer(editor.selectedGradient,
                    editor.xPosition,
                    editor.zOrder,
                    editor.shadowStyle);
        }

        editor.shadowIndex = presetIndex;

    }

    public ShadowColorListenerAlt2(TextEditorDialog editor) {
        this.editor = editor;
    }

}
