package com.oblatix.photos.albulm.photozz.mediagallery;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Drives the ViewPager from tab events: only onTabSelected acts, setting the current page from
 * tab.getPosition(); onTabUnselected and onTabReselected do nothing.
 */
class TabSyncListener implements TabLayout.OnTabSelectedListener {
    final StickerActivity activity;
    final ViewPager viewPager;

    TabSyncListener(StickerActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
