/*
 * Opens the gradient tab of TextEditorDialog: gradientPane is highlighted, the keyboard is closed,
 * rightMenu5 alone is shown, and fontListView is filled from gradientItems. The adapter is kept on
 * the panel as fontLoaderItem and not handed to GradientItemClickListener, which receives only the
 * panel. Any code that needs the list adapter must therefore reach it through that field.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.gallery.adapters.GradientListAdapter;
import app.helpers.ViewHelper;
import telmelia.bikephotoframe.photoeditor2018.R;

public class GradientPanelListener implements View.OnClickListener {

    public final TextEditorDialog panel;
    public GradientPanelListener(TextEditorDialog dialog){
        this.panel = dialog;
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        ViewHelper.applyContextBackground(panel,R.color.black, panel.fontPane);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.colorPane);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.shaderPane);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.shadowPane);

        panel.gradientPane.setBackgroundColor(Color.WHITE);

        // The keyboard is closed through the shared static inputField's window token, not the
        // clicked view.
        InputMethodManager imm = (InputMethodManager) TextEditorDialog.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(TextEditorDialog.inputField.getWindowToken(), 0);

        panel.hideRightMenus();

        panel.rightMenu5.setVisibility(View.VISIBLE);

        // Rebuilt on every click, replacing the adapter stored by any earlier click.
        panel.fontLoaderItem = new GradientListAdapter(panel.getContext(), R.layout.grad_list_items, panel.gradientItems);
        panel.fontListView.setAdapter(panel.fontLoaderItem);

        panel.fontListView.setOnItemClickListener(new GradientItemClickListener( panel));
    }
}
