/*
 * Grid click handler for TextEditorDialog that paints previewText with a tiled bitmap taken from
 * shaderItems. It hides the keyboard, copies inputField's text into the preview and sets a
 * repeating BitmapShader on its paint. If isBold is set, it clears the flag and restores the
 * indicator image, then refreshes the ImageGridAdapter.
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

import app.gallery.adapters.ImageGridAdapter;
import telmelia.bikephotoframe.photoeditor2018.R;

public class TexturePanelItemClickListener implements AdapterView.OnItemClickListener {

    public final TextEditorDialog host;
    /**
     * Image grid adapter refreshed with notifyDataSetChanged() after every pick.
     */
    public final ImageGridAdapter adapter;

    public TexturePanelItemClickListener(TextEditorDialog host, ImageGridAdapter adapter) {
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long l) {

        ((InputMethodManager) TextEditorDialog.inputField.getContext()
                .getSystemService("input_method"))
                .hideSoftInputFromWindow(TextEditorDialog.inputField
                        .getWindowToken(), 0);
        // shaderItems.get(position).value must refer to a bitmap-backed drawable; any other type
        // fails the BitmapDrawable cast.
        final Bitmap bitmap = ((BitmapDrawable) host.getContext()
                .getResources().getDrawable(host.shaderItems.get(position).value)).getBitmap();

        // REPEAT on both axes tiles the bitmap, so the whole text area is filled whatever its
        // size.
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);

        // The preview is given the current input before the shader is attached, so both show the
        // same text.
        TextEditorDialog.previewText
                .setText(TextEditorDialog.inputField.getText().toString());
        TextEditorDialog.previewText.getPaint().setShader(shader);

        // Leaving gradient mode: restore the indicator image
        if (TextEditorDialog.isBold) {
            TextEditorDialog.isBold = false;
            host.fontLoaderItem.radio.setImageResource(R.drawable.okngg);
        }

        adapter.notifyDataSetChanged();
    }
}
