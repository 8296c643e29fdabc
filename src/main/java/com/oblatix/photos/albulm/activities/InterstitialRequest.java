/*
 * Volley string request that carries one interstitial ad event as form fields; the response and
 * error listeners passed in receive the result.
 */
package com.oblatix.photos.albulm.activities;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST of an interstitial ad event: the ad id and the event type ("1" click, "2" view).
 */
class InterstitialRequest extends StringRequest {
    final InterstitialAd activity;
    final int adsId;
    final String eventType;

    InterstitialRequest(InterstitialAd interstitialAd, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int adsId, String eventType) {
        super(method, url, listener, errorListener);
        this.activity = interstitialAd;
        this.adsId = adsId;
        this.eventType = eventType;
    }

    /**
     * The same form fields as AdTrackingRequest.
     */
    @Override
    protected Map<String, String> getParams() {
        // Volley reads getParams when it builds the body of a POST or PUT. For ad 12 viewed the
        // form is ads_id=12, type=2, app_package_name set to this app's package, and ad_type,
        // which is always 3.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ads_id", String.valueOf(this.adsId));
        hashMap.put("type", this.eventType);
        hashMap.put("app_package_name", this.activity.getPackageName());
        hashMap.put("ad_type", "3");
        return hashMap;
    }
}
