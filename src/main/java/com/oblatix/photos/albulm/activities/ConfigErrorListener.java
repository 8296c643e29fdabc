/*
 * On a failed config request it clears the static AdsHelper.responseData field, which drops any
 * reply stored earlier.
 */
package com.oblatix.photos.albulm.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ConfigErrorListener implements Response.ErrorListener {
    final AdsHelper owner;

    ConfigErrorListener(AdsHelper adsHelper) {
        this.owner = adsHelper;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AdsHelper.responseData = null;
    }
}
