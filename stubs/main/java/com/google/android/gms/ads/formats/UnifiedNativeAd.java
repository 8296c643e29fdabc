// Stand-in for Google Mobile Ads (com.google.android.gms.ads.formats.UnifiedNativeAd): not served
// here; the native ad type its callers read. No instance is ever loaded.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public static abstract class Image {
        public abstract Drawable getDrawable();
    }
}
