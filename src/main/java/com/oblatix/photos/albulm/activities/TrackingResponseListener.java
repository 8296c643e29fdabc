/*
 * Success callback for AdTrackingRequest: the server's reply is only written to the debug log
 * under the tag zxcc and is never parsed.
 */
package com.oblatix.photos.albulm.activities;

import android.util.Log;

import com.android.volley.Response;

class TrackingResponseListener implements Response.Listener<String> {
    final AdItemAdapter adapter;

    TrackingResponseListener(AdItemAdapter adItemAdapter) {
        this.adapter = adItemAdapter;
    }

    public void onResponse(String response) {
        Log.d("zxcc", "" + response);
    }
}
