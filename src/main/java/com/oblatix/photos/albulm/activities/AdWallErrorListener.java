/*
 * Error callback for the ad wall's Volley request; it ignores the error, so no adapter is set on
 * the wall's grid.
 */
package com.oblatix.photos.albulm.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdWallErrorListener implements Response.ErrorListener {
    final AdWallActivity wall;

    AdWallErrorListener(AdWallActivity adWallActivity) {
        this.wall = adWallActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
