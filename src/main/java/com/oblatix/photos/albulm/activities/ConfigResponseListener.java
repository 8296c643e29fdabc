/*
 * Passes each successful config reply to the owning AdsHelper through setResponseData, as a string
 * and unparsed.
 */
package com.oblatix.photos.albulm.activities;

import com.android.volley.Response;

class ConfigResponseListener implements Response.Listener<String> {
    final AdsHelper owner;

    ConfigResponseListener(AdsHelper adsHelper) {
        this.owner = adsHelper;
    }

    public void onResponse(String response) {
        this.owner.setResponseData(response);
    }
}
