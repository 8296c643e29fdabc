/*
 * Parses a JSON array of videos into VideoItem entries added to the trending screen's list, and
 * when native ads are on, adds an ad-type item after every pageSize videos. It then tells the
 * adapter the whole list changed.
 */
package com.oblatix.photos.albulm.activities;

import com.oblatix.photos.albulm.activities.adapters.VideoGridAdapter;
import com.oblatix.photos.albulm.model.VideoItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VideoListResponseListener implements com.android.volley.Response.Listener<JSONArray> {
    final TrendingVideo_Activity activity;

    VideoListResponseListener(final TrendingVideo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        // The dialog closes before parsing, so it closes even if every entry fails.
        activity.dismissLoadingDialog();
        for (int i = 0; i < response.length(); i++) {
            try {
                // If any of url, name or title is missing, getString throws before add, so that
                // entry is skipped and the count does not advance.
                JSONObject movieJson = response.getJSONObject(i);
                VideoItem video = new VideoItem();
                video.setUrl(movieJson.getString("url"));
                video.setName(movieJson.getString("name"));
                video.setTitle(movieJson.getString("title"));
                activity.videos.add(video);

                if(activity.nativeAdsEnabled) {
                    // videosSinceAdSlot keeps counting across responses, so with pageSize 6 the
                    // extra item follows the 6th, 12th, 18th video, and so on.
                    activity.videosSinceAdSlot++;
                    if (activity.videosSinceAdSlot == activity.pageSize) {
                        activity.videosSinceAdSlot = 0;
                        // an extra item of the ad view type after every pageSize entries
                        VideoItem extraItem = new VideoItem();
                        extraItem.setViewType(VideoGridAdapter.VIEW_TYPE_AD);
                        activity.videos.add(extraItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // One full refresh after the loop instead of per item.
        activity.adapter.notifyDataSetChanged();
    }
}
