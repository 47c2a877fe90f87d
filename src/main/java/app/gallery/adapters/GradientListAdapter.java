/*
 * ArrayAdapter that lists two-colour gradients. The first and second colours of each StringPair
 * are drawn top to bottom in the row's image, and a radio icon marks the selected row. The
 * selection comes from static fields of TextEditDialog or TextEditorDialog, so those fields must
 * be updated and the list refreshed for the mark to move. Every call inflates a new row.
 */
package app.gallery.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import telmelia.bikephotoframe.photoeditor2018.R;

import app.ads.AppState;
import app.editor.listeners.TextEditDialog;
import app.editor.listeners.TextEditorDialog;
import app.editor.model.StringPair;

import java.util.ArrayList;

public class GradientListAdapter extends ArrayAdapter{
    public ArrayList<StringPair> colors=new ArrayList<>();
    /**
     * Because this is static, it holds the radio icon of whichever row was built last, across all
     * instances.
     */
    public static ImageView radio;
    public GradientListAdapter(Context context, int resource,ArrayList colors) {
        super(context, resource,colors);
        this.colors=colors;
    }


    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = layoutInflater.inflate(R.layout.grad_list_items, null);
        TextView teview = view.findViewById(R.id.textView2);
        ImageView image = view.findViewById(R.id.imageView2);
        radio = view.findViewById(R.id.radioiv);
        // AppState.activeTextDialog picks whose selection drives the icon: 1 uses TextEditDialog, 0 uses
        // TextEditorDialog. Any other value leaves the layout's own image.
        if(AppState.activeTextDialog==1) {
            // A row is marked only when it is selectedIndex and isBusy is true. For example,
            // selectedIndex 3 with isBusy true gives row 3 eoknc and every other row okngg; with
            // isBusy false, every row gets okngg.
            if (position == TextEditDialog.selectedIndex && TextEditDialog.isBusy) {
                radio.setImageResource(R.drawable.eoknc);
            } else {
                radio.setImageResource(R.drawable.okngg);
            }
        }
        if (AppState.activeTextDialog==0){
            // This applies the same rule with cursorPosition as the selected row and isBold as the
            // flag.
            if (position == TextEditorDialog.cursorPosition && TextEditorDialog.isBold) {
                radio.setImageResource(R.drawable.eoknc);
            } else {
                radio.setImageResource(R.drawable.okngg);
            }
        }
        // Both strings must parse with Color.parseColor, or it throws. The first colour is at the
        // top and the second at the bottom.
        GradientDrawable gradientOrientation = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(colors.get(position).first),Color.parseColor(colors.get(position).second)});
        // A radius of 0 keeps the gradient's corners square.
        gradientOrientation.setCornerRadius(0f);

        image.setImageDrawable(gradientOrientation);
        return view;
    }
}
