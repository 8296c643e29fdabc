package com.oblatix.photos.albulm.activities;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST (method 1) carrying an ad event for AdItemAdapter. str2 is the ad id and str3 is the event
 * type.
 */
class AdTrackingRequest extends StringRequest {
    final AdItemAdapter outer;
    final String adType;
    final String adsId;

    AdTrackingRequest(AdItemAdapter adItemAdapter, int i, String str, Response.Listener<String> listener, Response.ErrorListener errorListener, String str2, String str3) {
        super(i, str, listener, errorListener);
        this.outer = adItemAdapter;
        this.adsId = str2;
        this.adType = str3;
    }

    /**
     * Form fields: ads_id, type, this app's package name, and ad_type fixed at "3".
     */
    @Override
    protected Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("ads_id", this.adsId);
        hashMap.put("type", this.adType);
        hashMap.put("app_package_name", this.outer.context.getPackageName());
        hashMap.put("ad_type", "3");
        return hashMap;
    }
}
