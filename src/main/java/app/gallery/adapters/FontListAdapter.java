/*
 * ArrayAdapter that previews fonts. Each row's label is drawn in the typeface FontCache gives for
 * the font name at that position, with a one-based number in its text. Rows are recycled through a
 * FontHolder kept as the view tag, and a crown image shows only on odd positions.
 */
package app.gallery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.editor.fonts.FontCache;
import telmelia.bikephotoframe.photoeditor2018.R;

import java.util.List;

public class FontListAdapter extends ArrayAdapter<String>
{
    public final LayoutInflater inflater;
    public final FontCache      fontCache;


    public FontListAdapter(Context context, List<String> objects, FontCache fontCache)
    {
        // The resource id is 0 because getView inflates its own layout, so ArrayAdapter's default
        // row building is never used.
        super(context, 0, objects);
        this.inflater = LayoutInflater.from(context);
        this.fontCache = fontCache;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        FontHolder holder;
        // A new view gets its FontHolder stored as its tag. A recycled view is expected to already
        // carry one, so rows must come only from this adapter.
        if (view == null)
        {
            view = this.inflater.inflate(R.layout.text_list_item, parent, false);
            holder = new FontHolder(view);
            view.setTag(holder);
        }
        else
        {
            holder = (FontHolder) view.getTag();
        }

        // The number is one-based: position 0 shows "1" and position 4 shows "5".
        String name = Integer.toString(position + 1);

        // getItem returns the font name string, which is looked up in the shared cache.
        holder.label.setTypeface(this.fontCache.get(getItem(position)));
        holder.label.setText(" Font Preview - " + name);

        // Both branches set the crown's visibility, so a recycled row never keeps the previous
        // row's crown state.
        if (position % 2 == 0) {
            holder.crown.setVisibility(View.GONE);
        } else {
            holder.crown.setVisibility(View.VISIBLE);
        }

        return view;
    }


    public static class FontHolder
    {
        public TextView label;
        public ImageView crown;

        public FontHolder(View root)
        {
            this.label = root.findViewById(R.id.text1);
            this.crown = root.findViewById(R.id.imgCrown);

        }
    }
}
