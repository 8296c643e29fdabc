/*
 * Fetches the ad config through the app's shared Volley queue and keeps the response in a static
 * field that any caller can read through getResponseData. Everything is static except the load
 * call, so all instances share one response. hasResponseData lets callers check for a config
 * before they open the interstitial.
 */
package com.oblatix.photos.albulm.activities;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.oblatix.photos.albulm.VideoMusicApp;

/**
 * Fetches the in-house ad config and opens the interstitial that shows one of its ads.
 */
public class AdsHelper {
    /**
     * The last config response; null until one arrives or after a failed request.
     */
    static String responseData;

    /**
     * Keeps nothing from the context.
     */
    public AdsHelper(Context context) {
    }

    public void loadInHouseAds() {
        // Needs VideoMusicApp.onCreate to have run, because getInstance returns null before it.
        VideoMusicApp.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, AdUrls.configUrl, new ConfigResponseListener(this), new ConfigErrorListener(this)));
    }

    static void setResponseData(String data) {
        responseData = data;
    }

    public static String getResponseData() {
        return responseData;
    }

    public static boolean hasResponseData() {
        return responseData != null;
    }

    /**
     * NEW_TASK because callers pass the application context.
     */
    public static void openInterstitial(Context context) {
        Intent intent = new Intent(context, InterstitialAd.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
