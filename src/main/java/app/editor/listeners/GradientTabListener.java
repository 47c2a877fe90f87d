/*
 * Opens the gradient tab of TextEditDialog, following the same steps as the TextEditorDialog
 * version but with applyContextBackgroundAlt and rightMenuFive. The new GradientListAdapter is
 * stored in panel.fontManager. ColorItemClickListener reads that field to reset the radio image
 * after a solid color is picked, so it sees the adapter from the most recent opening of this tab.
 */
package app.editor.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.gallery.adapters.GradientListAdapter;
import app.helpers.ViewHelper;
import telmelia.bikephotoframe.photoeditor2018.R;

public class GradientTabListener implements View.OnClickListener {
    public final TextEditDialog panel;
    public GradientTabListener(TextEditDialog dialog){
        this.panel = dialog;
    }

    @Override
    public void onClick(View v) {
        ViewHelper.applyContextBackgroundAlt(panel,R.color.black, panel.fontPane);
        ViewHelper.applyContextBackgroundAlt(panel,R.color.black, panel.colorPane);
        ViewHelper.applyContextBackgroundAlt(panel, R.color.black, panel.shaderPane);
        ViewHelper.applyContextBackgroundAlt(panel,R.color.black, panel.shadowPane);

        panel.gradientPane.setBackgroundColor(Color.WHITE);

        // The keyboard is tied to the static inputText, so its window token is used here, not the
        // clicked view's.
        InputMethodManager imm = (InputMethodManager) TextEditDialog.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(TextEditDialog.inputText.getWindowToken(), 0);

        panel.hideRightMenus();


        panel.rightMenuFive.setVisibility(View.VISIBLE);

        panel.fontManager = new GradientListAdapter(panel.getContext(), R.layout.grad_list_items, panel.gradientItems);
        panel.gradientList.setAdapter(panel.fontManager);

        // The item listener receives only the panel and reaches the adapter through
        // panel.fontManager.
        panel.gradientList.setOnItemClickListener(new ColorItemClickListener2(panel));
    }
}
