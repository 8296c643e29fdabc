/*
 * RecyclerView adapter for the horizontal thumbnail strip. It loads each path with Glide and shows
 * the selected one in full color and opacity, while the others are greyed and half transparent.
 * Selection is set from outside through selectItem, which redraws the whole list, and clicks go
 * back out through OnItemClickListener with the clicked position.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.photos.albulm.R;

import java.util.ArrayList;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {

    private final Context context;
    /**
     * Called with the clicked position by ItemClickListener.
     */
    final OnItemClickListener listener;

    private final ArrayList<String> paths;
    /**
     * NO_POSITION (-1) means none selected, so every thumbnail starts greyed.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * -1 selects the built-in media_gallery_placeholder drawable.
     */
    private final int placeholderId;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ThumbnailAdapter(Context context, ArrayList<String> paths, OnItemClickListener listener, int placeholderId) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
        this.placeholderId = placeholderId;
    }

    public void selectItem(int position){
        // Positions at or past the end are ignored and keep the old selection; negative values are
        // not checked.
        if(position >= paths.size()) return;
        selectedPosition = position;

        // A full rebind repaints both the old and the new selected item.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        // Uses the holder's adapter position, not the position argument, both for the path and for
        // the selection test below.
        String path = paths.get(holder.getAdapterPosition());

        Glide.with(context).load(String.valueOf(path))
                .apply(new RequestOptions().placeholder(placeholderId == -1 ? R.drawable.media_gallery_placeholder : placeholderId))
                .into(holder.thumbnail);

        ColorMatrix matrix = new ColorMatrix();
        if (selectedPosition != holder.getAdapterPosition()) {

            // Saturation 0 makes the filter greyscale.
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.thumbnail.setColorFilter(filter);
            holder.thumbnail.setAlpha(.5f);

        } else {
            // Saturation 1 leaves colors unchanged, which clears the grey that a recycled view may
            // still carry.
            matrix.setSaturation(1);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.thumbnail.setColorFilter(filter);
            holder.thumbnail.setAlpha(1f);
        }
        // A new click listener is set on each bind; it reads the holder's position only when
        // clicked.
        holder.thumbnail.setOnClickListener(new ItemClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the layout params on the item layout's root are not
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_horizontal, null);

        return new ThumbnailHolder(itemView);
    }

    class ThumbnailHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        ThumbnailHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.iv);
        }
    }
}
