/*
 * RecyclerView adapter that shows each item's thumbnail in a bgcard layout through Glide. Every
 * element of the list must be a Movie. getItemViewType marks positions that are multiples of
 * twelve with type 2 and others with 0, but onCreateViewHolder builds the same ThumbHolder for
 * every type and onBindViewHolder loads the same way for all of them. Clicking a thumbnail plays a
 * short fade and prepares a ProgressDialog held in the adapter-wide progressDialog field.
 */
package app.gallery.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.model.Movie;
import telmelia.bikephotoframe.photoeditor2018.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class BgGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position in both binding and clicking, and cast to Movie there, so any other element
     * type throws ClassCastException.
     */
    public final List<Object> items;
    /**
     * Replaced by a new dialog on each click, so this field only ever holds the latest one.
     */
    public ProgressDialog progressDialog;
    ColorDrawable color0 = new ColorDrawable(Color.parseColor("#9ACCCD"));
    ColorDrawable color1 = new ColorDrawable(Color.parseColor("#8FD8A0"));
    ColorDrawable color2 = new ColorDrawable(Color.parseColor("#CBD890"));
    ColorDrawable color3 = new ColorDrawable(Color.parseColor("#DACC8F"));
    ColorDrawable color4 = new ColorDrawable(Color.parseColor("#D9A790"));
    ColorDrawable color5 = new ColorDrawable(Color.parseColor("#D18FD9"));
    ColorDrawable color6 = new ColorDrawable(Color.parseColor("#FF6772"));
    ColorDrawable color7 = new ColorDrawable(Color.parseColor("#DDFB5C"));
    public Context context;

    public BgGalleryAdapter(Context context,final List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The copy keeps the original position for logging, because position may be bumped on the
        // next line.
        int position1 = position;
        Log.d("position: "+ position1, "BgsublistActivity.NUMBER_OF_ADS: 12");
        // Position 0 is counted as 1 so that it is not treated as a multiple of 12. Worked
        // through: 0 becomes 1 and gets type 0, 11 gets 0, 12 gets 2, and 24 gets 2.
        if (position ==0){position++;}
        // every twelfth item gets its own view type
        if (position % 12 != 0) {
            return 0;
        } else if (position % 12 == 0) {
            Log.d("position1: "+ position1, "BgsublistActivity.NUMBER_OF_ADS1: 12");
            return 2;
        }else if (position % 12 == 0) {
            Log.d("position1: "+ position1, "BgsublistActivity.NUMBER_OF_ADS1: 12");
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position. All three cases fall through to the same load,
        // which needs a ThumbHolder holder and a Movie item.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
            case 2:
            case 1:
                // Glide replaces any earlier request on the same ImageView, so a recycled holder
                // switches to this row's thumbnail.
                Glide.with(context).load(((Movie) items.get(position)).thumb).into(((ThumbHolder) holder).thumb);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View v;
        // Each branch inflates bgcard without attaching it, since RecyclerView attaches it, and
        // wraps it in a ThumbHolder. The view type therefore never changes the layout.
        switch (viewType) {
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bgcard, parent, false);
                vh = new ThumbHolder(v);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bgcard, parent, false);
                vh = new ThumbHolder(v);
                break;
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bgcard, parent, false);
                vh = new ThumbHolder(v);
                break;
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bgcard, parent, false);
                vh = new ThumbHolder(v);
                break;
        }
        return vh;
    }

    public class ThumbHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumb;
        /**
         * Fades from full to 0.8 opacity. One animation object is kept per holder and replayed on
         * each click.
         */
        public AlphaAnimation animation = new AlphaAnimation(1.0F, 0.8F);

        public ThumbHolder(View itemView) {
            super(itemView);
            // The bgcard layout must contain a view with this id, or thumb is null and the next
            // line throws.
            this.thumb = itemView.findViewById(R.id.image);
            this.thumb.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // This is the holder's current place in the data, which can differ from the position
            // it was bound at after items move.
            int position = getAdapterPosition();
            ThumbHolder.this.thumb.startAnimation(ThumbHolder.this.animation);
            Movie item = (Movie) items.get(position);
            // A new dialog is built on every click and overwrites the adapter's shared field.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading Please Wait...");
            progressDialog.setIndeterminate(false);
        }
    }
}
