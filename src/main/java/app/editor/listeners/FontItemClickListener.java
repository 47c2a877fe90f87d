/*
 * Handles a tap on an entry in the colour grid by painting the dialog's preview text with that
 * entry's colour. It hides the keyboard, removes any gradient shader from the preview and input
 * text, then applies the colour string to both the text and the hint. It works through static
 * fields of TextEditorDialog shared with the other listeners. When isBold is set, it clears it,
 * resets the GradientListAdapter radio image and refreshes fontLoaderItem.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import app.gallery.adapters.ColorGridAdapter;
import app.gallery.adapters.GradientListAdapter;

import telmelia.bikephotoframe.photoeditor2018.R;

public class FontItemClickListener implements AdapterView.OnItemClickListener {

    public final TextEditorDialog editor;
    public final ColorGridAdapter adapter;

    @SuppressLint("WrongConstant")
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {


        InputMethodManager imm = (InputMethodManager) TextEditorDialog.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(TextEditorDialog.inputField.getWindowToken(), 0);

        // startY is set to 1 here, while TextColorListenerAlt sets it to 0 when the slider picks
        // the colour.
        editor.hasLoaded = true;
        editor.startY = 1;
        // The shaders go first because a paint with a shader draws the shader, not the solid
        // colour set below.
        TextEditorDialog.previewText.getPaint().setShader(null);
        TextEditorDialog.inputField.getPaint().setShader(null);
        TextEditorDialog.currentText = editor.colorItems.get(position).value;
        TextEditorDialog.previewText.setText(TextEditorDialog.inputField.getText().toString());
        // The value must be a string that Color.parseColor accepts, such as "#FF0000". Otherwise
        // parseColor throws IllegalArgumentException.
        TextEditorDialog.previewText.setHintTextColor(Color.parseColor(TextEditorDialog.currentText));
        TextEditorDialog.previewText.setTextColor(Color.parseColor(TextEditorDialog.currentText));


        adapter.notifyDataSetChanged();
        if (TextEditorDialog.isBold) {
            TextEditorDialog.isBold = false;

            GradientListAdapter.radio.setImageResource(R.drawable.okngg);

            editor.fontLoaderItem.notifyDataSetChanged();
        }


    }

    public FontItemClickListener(TextEditorDialog editor, ColorGridAdapter adapter) {
        this.editor = editor;
        this.adapter = adapter;
    }
}
