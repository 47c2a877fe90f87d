/*
 * Applies a tiled bitmap texture to the dialog's preview text when a texture item is tapped, after
 * hiding the keyboard, then refreshes the grid adapter so it redraws its items.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import app.gallery.adapters.ImageGridAdapter;
import telmelia.bikephotoframe.photoeditor2018.R;

public class FontItemClickListener2 implements AdapterView.OnItemClickListener {
    public final TextEditDialog editor;
    public final ImageGridAdapter adapter;

    @SuppressLint("WrongConstant")
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((InputMethodManager) TextEditDialog.inputText.getContext().getSystemService("input_method"))
                .hideSoftInputFromWindow(TextEditDialog.inputText.getWindowToken(), 0);

        // The resource stored at this position must decode to a BitmapDrawable for the cast;
        // REPEAT on both axes tiles the image across text larger than the bitmap.
        BitmapShader shader = new BitmapShader(((BitmapDrawable) editor.getContext().getResources().
                getDrawable(editor.shaderItems.get(position).value)).getBitmap(), Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);

        TextEditDialog.bubbleTextView.setText(TextEditDialog.inputText.getText().toString());
        TextEditDialog.bubbleTextView.getPaint().setShader(shader);

        // The color listener sets isBusy when a gradient is chosen; clearing it here means the
        // radio image is restored only on the first texture pick after a gradient.
        if (TextEditDialog.isBusy) {
            TextEditDialog.isBusy = false;
            editor.fontManager.radio.setImageResource(R.drawable.okngg);
        }
        adapter.notifyDataSetChanged();
    }

    public FontItemClickListener2(TextEditDialog textEditDialog, ImageGridAdapter imageGridAdapter) {
        this.editor = textEditDialog;
        this.adapter = imageGridAdapter;
    }
}
