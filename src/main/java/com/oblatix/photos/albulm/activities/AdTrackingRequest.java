/*
 * Volley string request built by AdItemAdapter.trackAdEvent. For a POST, Volley calls getParams to
 * form-encode the body, and besides the id and type it adds this app's package name and a fixed
 * ad_type of "3". The reply goes to the listeners passed to the constructor.
 */
package com.oblatix.photos.albulm.activities;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST carrying an ad event for AdItemAdapter: the ad id and the event type.
 */
class AdTrackingRequest extends StringRequest {
    final AdItemAdapter adapter;
    final String eventType;
    final String adsId;

    AdTrackingRequest(AdItemAdapter adItemAdapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String adsId, String eventType) {
        super(method, url, listener, errorListener);
        this.adapter = adItemAdapter;
        this.adsId = adsId;
        this.eventType = eventType;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("ads_id", this.adsId);
        hashMap.put("type", this.eventType);
        // The package name is read from the adapter's context each time the body is built.
        hashMap.put("app_package_name", this.adapter.context.getPackageName());
        hashMap.put("ad_type", "3");
        return hashMap;
    }
}
