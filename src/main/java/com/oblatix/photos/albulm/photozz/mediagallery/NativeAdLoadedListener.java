/*
 * Receives each loaded native ad for Foldergrid_Activity and makes it the activity's current ad.
 * It inflates a fresh ad view, fills it through populateAdView and shows it as the only child of
 * adFrame.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import com.oblatix.photos.albulm.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final Foldergrid_Activity activity;

    NativeAdLoadedListener(Foldergrid_Activity foldergrid_Activity) {
        this.activity = foldergrid_Activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previous ad is destroyed before its reference is overwritten, since nothing here
        // refers to it after the assignment.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = unifiedNativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.unifiednativead, null);
        this.activity.populateAdView(unifiedNativeAd, adView);
        // Cleared first so that adFrame holds only the newest ad view.
        this.activity.adFrame.removeAllViews();
        this.activity.adFrame.addView(adView);
    }
}
