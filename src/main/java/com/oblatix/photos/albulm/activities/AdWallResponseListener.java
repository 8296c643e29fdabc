/*
 * Turns the ad wall's JSON reply into InHouseAd entries appended to the wall's items, then builds
 * a new AdItemAdapter over that list in a three-column grid. An ad is left out when its package is
 * already installed, or when it has no usable single_image or no url field. A parse failure stops
 * the loop but keeps the entries added so far. The adapter is still set up after a failure, or
 * when the reply is null.
 */
package com.oblatix.photos.albulm.activities;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class AdWallResponseListener implements Response.Listener<String> {
    final AdWallActivity wall;

    AdWallResponseListener(AdWallActivity adWallActivity) {
        this.wall = adWallActivity;
    }

    public void onResponse(String response) {
        if (response != null) {
            try {
                // A missing "data" array gives null here, so the length call throws and the catch
                // below ends the loop.
                JSONArray ads = new JSONObject(response).optJSONArray("data");
                for (int i = 0; i < ads.length(); i++) {
                    JSONObject ad = ads.getJSONObject(i);
                    if (!this.wall.isPackageInstalled(ad.optString("package_name").toString())) {
                        String imageUrl = ad.optString("single_image").toString();
                        // An entry without a "url" is skipped; the loop goes on with the next.
                        if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals("null") && ad.has("url")) {
                            InHouseAd inHouseAd = new InHouseAd();
                            inHouseAd.setImageUrl(imageUrl);
                            inHouseAd.setAdId(ad.optString("id"));
                            inHouseAd.setLinkUrl(ad.getString("url"));
                            inHouseAd.setPackageName(ad.optString("package_name").toString());
                            this.wall.items.add(inHouseAd);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            this.wall.adapter = new AdItemAdapter(this.wall.getApplicationContext(), this.wall.items);
            this.wall.recyclerView.setLayoutManager(new GridLayoutManager(this.wall.getApplicationContext(), 3));
            this.wall.recyclerView.setAdapter(this.wall.adapter);
            // Only position 0 is notified, with the item count passed as the payload.
            this.wall.adapter.notifyItemChanged(0, Integer.valueOf(this.wall.items.size()));
        } catch (Exception unused) {
        }
    }
}
