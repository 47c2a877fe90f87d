/*
 * Handles a tab click in TextEditorDialog by marking fontPane as the selected tab, closing the
 * soft keyboard, showing only rightMenu1 and then preparing its size and font controls.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.helpers.ViewHelper;
import telmelia.bikephotoframe.photoeditor2018.R;

public class BackgroundTabListener implements View.OnClickListener {
    public final TextEditorDialog panel;
    public BackgroundTabListener(TextEditorDialog dialog){
        this.panel = dialog;
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        panel.fontPane.setBackgroundColor(Color.WHITE);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.colorPane);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.gradientPane);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.shaderPane);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.shadowPane);

        // The keyboard belongs to the shared static inputField, so it is closed through that
        // field's window token, whichever view was clicked.
        InputMethodManager imm = (InputMethodManager) TextEditorDialog.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(TextEditorDialog.inputField.getWindowToken(), 0);

        panel.hideRightMenus();

        // Shown after hideRightMenus, so rightMenu1 ends visible whatever that call sets.
        panel.rightMenu1.setVisibility(View.VISIBLE);

        panel.setupSizeAndFontControls();
    }
}
