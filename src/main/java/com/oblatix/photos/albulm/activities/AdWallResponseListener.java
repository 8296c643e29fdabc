package com.oblatix.photos.albulm.activities;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Appends ads whose package is not installed and that have a "single_image", then installs the
 * adapter.
 */
class AdWallResponseListener implements Response.Listener<String> {
    final AdWallActivity wall;

    AdWallResponseListener(AdWallActivity adWallActivity) {
        this.wall = adWallActivity;
    }

    public void onResponse(String str) {
        if (str != null) {
            try {
                JSONArray optJSONArray = new JSONObject(str).optJSONArray("data");
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject jSONObject2 = optJSONArray.getJSONObject(i);
                    if (!this.wall.isPackageInstalled(jSONObject2.optString("package_name").toString())) {
                        String obj = jSONObject2.optString("single_image").toString();
                        // An entry without a "url" is skipped; the loop goes on with the next.
                        if (obj != null && !obj.isEmpty() && !obj.equals("null") && jSONObject2.has("url")) {
                            InHouseAd inHouseAd = new InHouseAd();
                            inHouseAd.setAppName(obj);
                            // Field mapping: "id" goes into clickUrl, "url" into bannerUrl, and
                            // package_name into iconUrl.
                            inHouseAd.setClickUrl(jSONObject2.optString("id"));
                            inHouseAd.setBannerUrl(jSONObject2.getString("url"));
                            inHouseAd.setIconUrl(jSONObject2.optString("package_name").toString());
                            this.wall.items.add(inHouseAd);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even after a null or failed parse, so an empty three-column grid is still shown.
        try {
            this.wall.adapter = new AdItemAdapter(this.wall.getApplicationContext(), this.wall.items);
            this.wall.recyclerView.setLayoutManager(new GridLayoutManager(this.wall.getApplicationContext(), 3));
            this.wall.recyclerView.setAdapter(this.wall.adapter);
            this.wall.adapter.notifyItemChanged(0, Integer.valueOf(this.wall.items.size()));
        } catch (Exception unused) {
        }
    }
}
