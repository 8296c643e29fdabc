/*
 * Toggles the bottom image and thumbnail strip on each tap on a zoomable photo, and keeps their
 * state in the pager's barsVisible flag.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener{
    final MediaPagerAdapter pager;

    PhotoTapListener(MediaPagerAdapter pager) {
        this.pager = pager;
    }
    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Flag and animation change together, so two taps always return the bars to their start.
        if(pager.barsVisible){
            pager.barsVisible = false;
            // Hiding shifts each view down by its own bottom coordinate with an accelerating
            // slide.
            pager.bottomImage.animate().translationY(pager.bottomImage.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
            pager.thumbnailList.animate().translationY(pager.thumbnailList.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
        } else{
            pager.barsVisible = true;
            // Showing returns the translation to 0, the laid-out place, with a decelerating slide.
            pager.bottomImage.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
            pager.thumbnailList.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
        }
    }
    /**
     * Taps outside the photo leave the bars as they are.
     */
    public void onOutsidePhotoTap() {
    }
}
