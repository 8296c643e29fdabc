/*
 * Plain holder of one ad wall entry: image address, ad id, link and package name. Each field is
 * null until its setter runs, and values are stored as given, with no parsing or checks.
 */
package com.oblatix.photos.albulm.activities;

/**
 * One ad of the ad wall, filled by AdWallResponseListener.
 */
public class InHouseAd {
    private String imageUrl;
    private String adId;
    private String linkUrl;
    private String packageName;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
