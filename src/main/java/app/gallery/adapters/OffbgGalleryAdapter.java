/*
 * RecyclerView adapter that binds SeedPosition items to gallery rows and loads each item's image
 * with Glide. Binding picks one of three load listeners from AppState flags. Each listener, on
 * success, shows the image, hides the progress bar, and stores the count and index on the row. The
 * adapter is every row's click listener and forwards those stored values to the
 * OnItemClickListener the owner assigns. Card visibility alternates by position parity.
 */
package app.gallery.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppState;
import app.editor.model.SeedPosition;
import telmelia.bikephotoframe.photoeditor2018.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

/**
 * Gallery adapter. Rows load the drawable each item holds (count), and clicks report
 * the values the load listeners stored on the row.
 */
public class OffbgGalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * The owner assigns this after construction; it stays null until then.
     */
    public OnItemClickListener listener = null;
    /**
     * Every entry must be a SeedPosition, or the cast in binding throws.
     */
    public List<Object> items;

    ColorDrawable color0 = new ColorDrawable(Color.parseColor("#9ACCCD"));
    ColorDrawable color1 = new ColorDrawable(Color.parseColor("#8FD8A0"));
    ColorDrawable color2 = new ColorDrawable(Color.parseColor("#CBD890"));
    ColorDrawable color3 = new ColorDrawable(Color.parseColor("#DACC8F"));
    ColorDrawable color4 = new ColorDrawable(Color.parseColor("#D9A790"));
    ColorDrawable color5 = new ColorDrawable(Color.parseColor("#D18FD9"));
    ColorDrawable color6 = new ColorDrawable(Color.parseColor("#FF6772"));
    ColorDrawable color7 = new ColorDrawable(Color.parseColor("#DDFB5C"));

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored. The tag is set only when the image has loaded,
        // and a row without it ignores clicks too.
        if (this.listener != null && v.getTag() != null) {
            // The second argument is item.count and the id argument is item.index. For example, an
            // item with index 7 reports id 7.
            this.listener.onItemClick(v, (Integer) v.getTag(), v.getId());
        }
    }

    /**
     * The context is not kept; binding uses the thumbnail's own context for Glide.
     */
    public OffbgGalleryAdapter(final Context context, final List<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because the position is the view type, each position gets its own recycling pool, so a
        // holder is only reused for the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryHolder viewHolder = (GalleryHolder) holder;
        Log.d("", "image is: " + position);
        // Items must be SeedPosition objects.
        SeedPosition item = (SeedPosition) this.items.get(position);
        Context context = viewHolder.thumb.getContext();
        Log.e("TAG", "onBindViewHolder: " + item.count);
        final RequestBuilder<Drawable> load;
        // pickerFromFrameEditor == 1 takes priority over pickerListsFrames == 1 in choosing the load listener.
        if (AppState.pickerFromFrameEditor == 1) {
            load = Glide.with(context).load(item.count);
            load.listener(new StickerLoadListener(this, viewHolder, item)).into(viewHolder.thumb);
        } else if (AppState.pickerListsFrames == 1) {
            load = Glide.with(context).load(item.count);
            load.listener(new BackgroundLoadListener(this, viewHolder, item)).into(viewHolder.thumb);
        } else if (AppState.pickerFromFrameEditor == 0) {
            load = Glide.with(context).load(item.count);
            load.listener(new InnerBackgroundLoadListener(this, viewHolder, item)).into(viewHolder.thumb);
        }


        // Positions 0 and 2 hide the card and 1 and 3 show it. Setting both states keeps a reused
        // row consistent.
        if (position % 2 == 0) {
            viewHolder.cardView.setVisibility(View.GONE);
        } else {
            viewHolder.cardView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        View v;

        // The only case is default, so every view type gets a gallery row with this adapter as its
        // click listener.
        switch (viewType) {
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery, parent, false);
                vh = new GalleryHolder(v);
                v.setOnClickListener(this);
                break;
        }
        return vh;
    }

    /**
     * All the load listeners take this holder and change its thumb, progressBar and itemView once
     * the image is ready.
     */
    public static class GalleryHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public ProgressBar progressBar;
        public CardView cardView;

        public GalleryHolder(View itemView) {
            super(itemView);
            this.thumb = itemView.findViewById(R.id.item_sticker);
            this.progressBar = itemView.findViewById(R.id.progress);
            this.cardView = itemView.findViewById(R.id.cardCrown);
            ImageView crown = itemView.findViewById(R.id.imgCrown);

        }
    }

    /**
     * Receives row clicks; the second parameter carries the item's count and id carries its index.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int id);
    }
}
