package com.oblatix.photos.albulm.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Records event "1" for the tapped ad, then opens its link.
 */
class AdClickListener implements View.OnClickListener {
    final AdItemAdapter adapter;
    final int position;

    AdClickListener(AdItemAdapter adItemAdapter, int i) {
        this.adapter = adItemAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        String linkUrl = this.adapter.items.get(this.position).getLinkUrl();
        String adId = this.adapter.items.get(this.position).getAdId();
        this.adapter.trackAdEvent(adId, "1");
        // A bad URI, or no app able to handle it, is silently ignored.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(linkUrl));
            // FLAG_ACTIVITY_NEW_TASK is required because the adapter may hold an application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.adapter.context.startActivity(intent);
        } catch (Exception unused) {
        }
    }
}
