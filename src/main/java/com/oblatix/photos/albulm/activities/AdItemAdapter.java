/*
 * RecyclerView adapter that shows each InHouseAd as an image tile. Binding a row starts a Glide
 * load of the ad's image URL, with an AdImageLoadListener that hides the row's spinner, and
 * attaches an AdClickListener keyed by that position. Ad events go out through trackAdEvent, which
 * the click listener calls; its Volley request reads this adapter's context for the package name.
 * The adapter keeps a reference to the list the caller hands in, not a copy of it.
 */
package com.oblatix.photos.albulm.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.VideoMusicApp;

import java.util.ArrayList;

public class AdItemAdapter extends RecyclerView.Adapter<AdItemAdapter.AdViewHolder> {
    public Context context;
    /**
     * Overwritten by every onBindViewHolder call, so it holds the most recently bound item rather
     * than a selected one.
     */
    InHouseAd currentItem;
    private LayoutInflater inflater;
    ArrayList<String> imageUrls = new ArrayList<>();
    ArrayList<InHouseAd> items = new ArrayList<>();

    public AdItemAdapter(Context context, ArrayList<InHouseAd> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The caller's list replaces the empty default; if null is passed, getItemCount reports 0
        // instead of throwing.
        this.items = items;
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ProgressBar progressBar;

        public AdViewHolder(View view) {
            super(view);
            this.progressBar = view.findViewById(R.id.progressBar);
            this.image = view.findViewById(R.id.single_item);
        }
    }

    /**
     * Sends the ad id and event type through the app's one Volley queue.
     */
    final void trackAdEvent(String adId, String eventType) {
        // Replies and failures are only logged, by TrackingResponseListener and
        // TrackingErrorListener.
        VideoMusicApp.getInstance().addToRequestQueue(new AdTrackingRequest(this, Request.Method.POST, AdUrls.addClickUrl, new TrackingResponseListener(this), new TrackingErrorListener(this), adId, eventType));
    }

    public void onBindViewHolder(AdViewHolder adViewHolder, int i) {
        this.currentItem = this.items.get(i);
        RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(this.currentItem.getImageUrl());
        requestBuilder.listener(new AdImageLoadListener(this, adViewHolder));
        requestBuilder.into(adViewHolder.image);
        // The position is fixed at bind time, and the click listener reads items at that index
        // when the tile is tapped.
        adViewHolder.itemView.setOnClickListener(new AdClickListener(this, i));
    }

    public int getItemCount() {
        if (this.items != null) {
            return this.items.size();
        } else {
            return 0;
        }
    }

    public AdViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both branches inflate the same layout: view type 0 uses the adapter's own inflater and
        // other types use one built from the parent's context.
        if (viewType == 0) {
            return new AdViewHolder(this.inflater.inflate(R.layout.ads_itms, viewGroup, false));
        }
        return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ads_itms, viewGroup, false));
    }
}
