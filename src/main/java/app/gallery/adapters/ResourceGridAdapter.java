/*
 * ArrayAdapter for a grid of IntValue items. Each cell's image gets the drawable resource with the
 * item's value as its id as its background. A fresh grid_view_items view is inflated on every
 * call, and the recycled view is not reused.
 */
package app.gallery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.editor.model.IntValue;
import telmelia.bikephotoframe.photoeditor2018.R;

import java.util.ArrayList;

public class ResourceGridAdapter extends ArrayAdapter{
    public ArrayList<IntValue> resources=new ArrayList<>();
    /**
     * The same list backs the superclass, which gives the count, and the resources field used in
     * getView.
     */
    public ResourceGridAdapter(Context context, int resource,ArrayList resources) {
        super(context, resource,resources);
        this.resources=resources;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {


        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The parent is null, so the XML root's layout_* attributes are dropped.
        view = layoutInflater.inflate(R.layout.grid_view_items, null);
        TextView teview = view.findViewById(R.id.textView1);
        ImageView image = view.findViewById(R.id.imageView1);
        // The value must be an existing drawable resource id; otherwise
        // Resources.NotFoundException is thrown.
        image.setBackgroundResource(resources.get(position).value);
        return view;
    }
}
