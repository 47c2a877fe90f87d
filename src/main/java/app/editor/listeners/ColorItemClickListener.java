/*
 * Applies a solid color picked from a grid in TextEditDialog to the preview text. The picked
 * entry's value string is stored in the static editedText and parsed as bubbleTextView's text and
 * hint color, after any shader has been cleared. The grid adapter is then refreshed. If isBusy is
 * set, the GradientListAdapter that GradientTabListener stored in fontManager is also reset.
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

public class ColorItemClickListener implements AdapterView.OnItemClickListener {
    public final TextEditDialog owner;
    public final ColorGridAdapter adapter;

    public ColorItemClickListener(TextEditDialog dialog, ColorGridAdapter adapter){
        this.owner = dialog;
        this.adapter = adapter;
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id){


        this.owner.isLocked = true;
        InputMethodManager imm = (InputMethodManager) TextEditDialog.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(TextEditDialog.inputText.getWindowToken(), 0);

        this.owner.fontIndex = 1;

        // A Paint that has a shader draws with the shader rather than its color, so both shaders
        // are cleared first; otherwise an earlier gradient would stay visible over the new color.
        TextEditDialog.bubbleTextView.getPaint().setShader(null);
        TextEditDialog.inputText.getPaint().setShader(null);

        // The value must be a string that Color.parseColor accepts, such as "#ff0000"; an
        // unparseable value throws IllegalArgumentException two lines below.
        TextEditDialog.editedText = this.owner.colorItems.get(position).value;

        // The preview takes inputText's current text before its colors are changed.
        TextEditDialog.bubbleTextView.setText(TextEditDialog.inputText.getText().toString());
        TextEditDialog.bubbleTextView.setHintTextColor(Color.parseColor(TextEditDialog.editedText));
        TextEditDialog.bubbleTextView.setTextColor(Color.parseColor(TextEditDialog.editedText));

        this.adapter.notifyDataSetChanged();

        // The flag is cleared here, so the gradient list reset runs only on the first color pick
        // after isBusy was set.
        if (TextEditDialog.isBusy ) {
            TextEditDialog.isBusy = false;
            GradientListAdapter g = owner.fontManager;
            g.radio.setImageResource(R.drawable.okngg);
            owner.fontManager.notifyDataSetChanged();
        }
    }
}
