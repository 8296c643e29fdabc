package com.oblatix.photos.albulm.activities;

/**
 * One ad of the ad wall. AdWallResponseListener says which JSON field goes into which property.
 */
public class InHouseAd {
    private String appName;
    private String clickUrl;
    private String bannerUrl;
    private String iconUrl;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
