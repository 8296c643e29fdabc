/*
 * Static fields that are read each time a request is built, so a request uses whatever value a
 * field holds at that moment.
 */
package com.oblatix.photos.albulm.activities;

/**
 * Addresses of the in-house ad server.
 */
public class AdUrls {
    /**
     * The ad wall's list: {"data": [{id, package_name, single_image, url}]}.
     */
    public static String inHouseAdsUrl = "https://ads.example/inhouse/ads.json";
    /**
     * The config the interstitial picks from: {"data": [{id, package_name, ad_image, url}]}.
     */
    public static String configUrl = "https://ads.example/inhouse/config.json";
    /**
     * Ad events (1 click, 2 view) are posted here as a form.
     */
    public static String addClickUrl = "https://ads.example/inhouse/addclick";
    /**
     * Opened in a browser view by PrivacyPolicyListener.
     */
    public static String privacyUrl = "https://ads.example/privacy";
}
