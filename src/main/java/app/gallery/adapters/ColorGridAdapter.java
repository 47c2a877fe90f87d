/*
 * ArrayAdapter that shows each NamedString as a grid cell whose image background is the colour
 * parsed from the item's value. A fresh grid_view_items view is inflated on every call, and the
 * recycled view passed in is not reused.
 */
package app.gallery.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.editor.model.NamedString;
import telmelia.bikephotoframe.photoeditor2018.R;

import java.util.ArrayList;

public class ColorGridAdapter extends ArrayAdapter{
    public ArrayList<NamedString> colors=new ArrayList<>();
    /**
     * The same list backs the superclass, which supplies getCount, and the colors field read in
     * getView, so the two always agree on size and order.
     */
    public ColorGridAdapter(Context context, int resource,ArrayList colors) {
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

        // With a null parent, the root's layout_* attributes in the XML are not applied.
        view = layoutInflater.inflate(R.layout.grid_view_items, null);
        TextView teview = view.findViewById(R.id.textView1);
        ImageView image = view.findViewById(R.id.imageView1);
        // The value must be a colour string that Color.parseColor accepts, such as "#RRGGBB";
        // otherwise it throws IllegalArgumentException.
        image.setBackgroundColor(Color.parseColor(colors.get(position).value));
        return view;
        }
}
