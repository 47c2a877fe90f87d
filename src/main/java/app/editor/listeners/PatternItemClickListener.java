/*
 * Grid click handler for TextEditDialog that tiles the chosen pattern bitmap over the bubble text.
 * It hides the keyboard, copies inputText's text into bubbleTextView and sets a repeating
 * BitmapShader on its paint. If the isBusy flag is set, it clears the flag and restores the
 * indicator image, then refreshes the grid.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import app.gallery.adapters.ResourceGridAdapter;
import telmelia.bikephotoframe.photoeditor2018.R;

public class PatternItemClickListener implements AdapterView.OnItemClickListener {

    public final TextEditDialog host;
    /**
     * Grid adapter whose notifyDataSetChanged() runs at the end of every click.
     */
    public final ResourceGridAdapter adapter;

    public PatternItemClickListener(TextEditDialog host, ResourceGridAdapter adapter) {
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onItemClick(AdapterView<?> adapterView, View view, int index,
                            long l) {
        ((InputMethodManager) TextEditDialog.inputText.getContext()
                .getSystemService("input_method"))
                .hideSoftInputFromWindow(TextEditDialog.inputText
                        .getWindowToken(), 0);
        // nShaderItems.get(index).value must be a drawable resource backed by a bitmap; any other
        // drawable type fails the BitmapDrawable cast.
        final Bitmap mBitmap = ((BitmapDrawable) this.host.getContext()
                .getResources().getDrawable(host.nShaderItems.get(index).value))
                .getBitmap();

        // REPEAT on both axes tiles the bitmap, so text larger than the image is still fully
        // filled.
        Shader mShader = new BitmapShader(mBitmap, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);

        // Copies the current input first, so the bubble shows the same text the shader is painted
        // onto.
        TextEditDialog.bubbleTextView
                .setText(TextEditDialog.inputText.getText().toString());

        TextEditDialog.bubbleTextView.getPaint().setShader(mShader);

        // Leaving gradient mode: restore the indicator image
        if (TextEditDialog.isBusy) {
            TextEditDialog.isBusy = Boolean.FALSE;
            host.fontManager.radio.setImageResource(R.drawable.okngg);
        }
        adapter.notifyDataSetChanged();

    }
}
