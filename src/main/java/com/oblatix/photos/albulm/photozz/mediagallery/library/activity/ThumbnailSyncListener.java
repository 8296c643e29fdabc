/*
 * One object serves both as the pager's page listener and as its adapter's data observer, and both
 * routes end in MediaGallery_Activity.selectThumbnail. onChanged carries no position, so it reads
 * the pager's current item after the list changes.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the thumbnail strip on the pager's page, after a swipe and after the pager's list changes.
 */
class ThumbnailSyncListener extends DataSetObserver implements ViewPager.OnPageChangeListener {
    final MediaGallery_Activity activity;

    ThumbnailSyncListener(MediaGallery_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.selectThumbnail(position);
    }

    @Override
    public void onChanged() {
        this.activity.selectThumbnail(this.activity.pager.getCurrentItem());
    }

    /**
     * Scroll progress and drag state are not needed to choose a thumbnail.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
