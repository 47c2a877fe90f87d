/*
 * Glide callback for an OffbgGalleryAdapter row holding an ItemPosition item. Once the image is
 * ready, it shows the thumbnail, hides the progress bar, and stores the item's count as the row
 * tag and its index as the row id, which the adapter's onClick reads back.
 */
package app.gallery.adapters;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.editor.model.ItemPosition;

public class GalleryLoadListener implements RequestListener<Drawable> {
    public final OffbgGalleryAdapter.GalleryHolder holder;
    public final ItemPosition item;

    public GalleryLoadListener(OffbgGalleryAdapter galleryAdapter, OffbgGalleryAdapter.GalleryHolder holder, ItemPosition item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * A failed load leaves the row untagged, so its clicks are ignored. Returning false lets Glide
     * handle the error itself.
     */
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The values 0 and 4 are View.VISIBLE and View.INVISIBLE. Returning false lets Glide still
        // set the drawable on the target.
        this.holder.thumb.setVisibility(0);
        this.holder.progressBar.setVisibility(4);
        this.holder.itemView.setTag(this.item.count);
        this.holder.itemView.setId(this.item.index);
        return false;
    }
}
