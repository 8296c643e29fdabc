package com.oblatix.photos.albulm.activities;

import android.util.Log;

import com.android.volley.Response;

/**
 * Only logs the body of the tracking response.
 */
class TrackingResponseListener implements Response.Listener<String> {
    final AdItemAdapter outer;

    TrackingResponseListener(AdItemAdapter adItemAdapter) {
        this.outer = adItemAdapter;
    }

    public void onResponse(String str) {
        Log.d("zxcc", "" + str);
    }
}
