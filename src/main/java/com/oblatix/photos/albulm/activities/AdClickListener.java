package com.oblatix.photos.albulm.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Records event "1" for the tapped ad, then opens its link. clickUrl holds the ad id and bannerUrl
 * holds the ad's "url".
 */
class AdClickListener implements View.OnClickListener {
    final AdItemAdapter outer;
    final int position;

    AdClickListener(AdItemAdapter adItemAdapter, int i) {
        this.outer = adItemAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        String bannerUrl = this.outer.items.get(this.position).getBannerUrl();
        String clickUrl = this.outer.items.get(this.position).getClickUrl();
        this.outer.trackAdEvent(clickUrl, "1");
        // A bad URI, or no app able to handle it, is silently ignored.
        try {
            Uri parse = Uri.parse(bannerUrl);
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            // 0x10000000 is FLAG_ACTIVITY_NEW_TASK. It is required because the adapter may hold an
            // application context.
            intent.setFlags(268435456);
            this.outer.context.startActivity(intent);
        } catch (Exception unused) {
        }
    }
}
