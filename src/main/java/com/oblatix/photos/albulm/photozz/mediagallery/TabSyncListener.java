package com.oblatix.photos.albulm.photozz.mediagallery;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Drives the ViewPager from tab events: only a() acts, setting the current page from tab.c(); b()
 * and c() do nothing.
 */
class TabSyncListener implements TabLayout.c_2 {
    final StickerActivity activity;
    final ViewPager viewPager;

    TabSyncListener(StickerActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Override
    public void a(TabLayout.f_2 tab) {
        this.viewPager.setCurrentItem(tab.c());
    }

    @Override
    public void b(TabLayout.f_2 tab) {
    }

    @Override
    public void c(TabLayout.f_2 tab) {
    }
}
