/*
 * RecyclerView adapter for the trending screen. It takes each row's view type from its VideoItem
 * and makes one of two holders: an empty ad container for type 1, or a title and name row for any
 * other type. Binding fills only video rows and gives each one a click listener tied to that
 * item's url. The list is kept as given, so changes to it show only after the adapter is notified.
 */
package com.oblatix.photos.albulm.activities.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.activities.HouseVideoPlayer;
import com.oblatix.photos.albulm.model.VideoItem;

import java.util.List;

/**
 * Rows of the trending list: a video row shows its title and name and opens HouseVideoPlayer;
 * view type 1 is the native-ad slot.
 */
public class VideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_AD = 1;
    Activity activity;
    List<VideoItem> items;

    public VideoGridAdapter(Activity activity, List<VideoItem> items) {
        this.activity = activity;
        this.items = items;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both TextViews are looked up once per holder rather than on every bind.
         */
        TextView title;
        TextView name;

        VideoViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.video_title);
            this.name = view.findViewById(R.id.video_name);
        }
    }

    /**
     * The ad slot's container; no native ad fills it here.
     */
    class AdSlotViewHolder extends RecyclerView.ViewHolder {
        AdSlotViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder treats any type other than VIEW_TYPE_AD as a video row.
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_AD) {
            return new AdSlotViewHolder(inflater.inflate(R.layout.trending_ad_slot, parent, false));
        }
        return new VideoViewHolder(inflater.inflate(R.layout.trending_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad slots stay as inflated. A recycled video holder gets new text and a new listener on
        // every bind, so no stale url stays attached.
        if (holder instanceof VideoViewHolder) {
            final VideoItem item = items.get(position);
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            videoHolder.title.setText(item.getTitle());
            videoHolder.name.setText(item.getName());
            videoHolder.itemView.setOnClickListener(new VideoClickListener(item.getUrl()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Opens the player on the video's url. The trending screen closes: the player's back opens it
     * anew.
     */
    class VideoClickListener implements View.OnClickListener {
        final String url;

        VideoClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, HouseVideoPlayer.class);
            // The url goes to the player under the adsVideo extra key.
            intent.putExtra("adsVideo", url);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
