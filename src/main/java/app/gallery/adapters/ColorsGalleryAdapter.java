/*
 * RecyclerView adapter that binds ItemPosition items to gallery1 rows. It starts a Glide load for
 * each row and shows or hides a card view by position parity. Every row view uses the adapter
 * itself as its click listener. ColorsLoadListener fills in the row's tag and id when the image
 * arrives, and onClick passes them to the OnColorClickListener that the owner assigns to the
 * public listener field after construction.
 */
package app.gallery.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.model.ItemPosition;
import telmelia.bikephotoframe.photoeditor2018.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Gallery of colour stickers loaded from each item's drawable id (count). Clicks forward the tag
 * and id stored by ColorsLoadListener.
 */
public class ColorsGalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * The owner assigns this directly; while it is null, every click is dropped.
     */
    public OnColorClickListener listener = null;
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
        // With no listener set, or before the image has loaded and tagged the row, clicks are
        // ignored.
        if (this.listener != null && v.getTag() != null) {
            // The tag holds item.count and the id holds item.index, so the callback's parameter
            // named position receives the count and its id parameter receives the index.
            this.listener.onItemClick(v, (Integer) v.getTag(), v.getId());
        }
    }

    /**
     * The context is not kept; binding uses the thumbnail's own context for Glide.
     */
    public ColorsGalleryAdapter(final Context context, final List<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Because the position is the view type, RecyclerView only reuses a holder for the same
     * position. onCreateViewHolder ignores the type and always builds the same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorsHolder viewHolder = (ColorsHolder) holder;
        Log.d("", "image is: " + position);
        // Items must be ItemPosition objects.
        ItemPosition item = (ItemPosition) this.items.get(position);
        // Loads the drawable resource whose id is item.count. A new listener is created for each
        // bind and marks the row clickable once the image is ready.
        Glide.with(viewHolder.thumb.getContext()).load(item.count).listener(new ColorsLoadListener(this, viewHolder, item)).into(viewHolder.thumb);
        // Positions 0, 2 and 4 hide the card and 1, 3 and 5 show it. Both branches set visibility,
        // so a reused row never keeps an old state.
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

        // The only case is default, so every view type gets a gallery1 row with this adapter as
        // its click listener.
        switch (viewType) {
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery1, parent, false);
                vh = new ColorsHolder(v);
                v.setOnClickListener(this);
                break;
        }
        return vh;
    }

    /**
     * Holds the three views looked up by id in gallery1. ColorsLoadListener changes thumb and
     * progressBar, and binding changes cardView.
     */
    public static class ColorsHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public ProgressBar progressBar;
        public CardView cardView;

        public ColorsHolder(View itemView) {
            super(itemView);
            this.thumb = itemView.findViewById(R.id.item_sticker);
            this.progressBar = itemView.findViewById(R.id.progress);
            this.cardView = itemView.findViewById(R.id.cardCrown);
        }
    }

    /**
     * Receives row clicks; onClick shows what each argument carries.
     */
    public interface OnColorClickListener {
        void onItemClick(View view, int position, int id);
    }


}
