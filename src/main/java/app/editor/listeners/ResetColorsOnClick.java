/*
 * Click handler that switches a TextEditDialog to its font pane. It marks fontPane white and the
 * color, gradient, shader and shadow panes black, hides the soft keyboard, hides the right menus,
 * shows rightMenu, and then lets initFontPanel fill the panel.
 */
package app.editor.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import telmelia.bikephotoframe.photoeditor2018.R;
import app.helpers.ViewHelper;

public class ResetColorsOnClick implements View.OnClickListener {
    public final TextEditDialog editor;

    public ResetColorsOnClick(TextEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // -1 is opaque white (0xFFFFFFFF) and marks the font tab as the active one.
        editor.fontPane.setBackgroundColor(-1);
        ViewHelper.applyContextBackgroundAlt(editor, R.color.black, editor.colorPane);
        ViewHelper.applyContextBackgroundAlt(editor, R.color.black, editor.gradientPane);
        ViewHelper.applyContextBackgroundAlt(editor, R.color.black, editor.shaderPane);
        ViewHelper.applyContextBackgroundAlt(editor, R.color.black, editor.shadowPane);
        ((InputMethodManager) TextEditDialog.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(TextEditDialog.inputText.getWindowToken(), 0);
        editor.hideRightMenus();
        // rightMenu is made visible after hideRightMenus runs, so that call cannot undo it.
        editor.rightMenu.setVisibility(View.VISIBLE);
        editor.initFontPanel();
    }
}
