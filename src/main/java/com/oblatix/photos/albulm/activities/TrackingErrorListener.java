package com.oblatix.photos.albulm.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs the error message of a failed tracking post. A null message logs as "null". The ad grid is
 * unaffected.
 */
class TrackingErrorListener implements Response.ErrorListener {
    final AdItemAdapter outer;

    TrackingErrorListener(AdItemAdapter adItemAdapter) {
        this.outer = adItemAdapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new StringBuilder().append("Error While getting Interstitial Response: ").append(error.toString());
        Log.d("zxcc", "" + error.getMessage());
    }
}
