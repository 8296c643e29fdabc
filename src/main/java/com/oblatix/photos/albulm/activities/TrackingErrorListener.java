/*
 * Error callback for AdTrackingRequest: it only writes the Volley error message to the debug log
 * under the tag zxcc and does nothing else with the failed event.
 */
package com.oblatix.photos.albulm.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrackingErrorListener implements Response.ErrorListener {
    final AdItemAdapter adapter;

    TrackingErrorListener(AdItemAdapter adItemAdapter) {
        this.adapter = adItemAdapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("zxcc", "" + error.getMessage());
    }
}
