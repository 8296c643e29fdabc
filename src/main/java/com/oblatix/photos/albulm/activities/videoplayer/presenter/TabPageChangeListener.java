/*
 * Keeps the two tab headers in step with the activity's view pager. When page 0 or 1 is selected,
 * it shows that tab's indicator, hides the other one, and sets the unselected tab's alpha to 0.7.
 */
package com.oblatix.photos.albulm.activities.videoplayer.presenter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final VideoPlayerMain_Activity activity;

    TabPageChangeListener(VideoPlayerMain_Activity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress and scroll state changes are ignored, so the tabs change only when a page is
     * selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 leave the tab headers as they were.
        if (position == 0) {
            activity.folderTabIndicator.setVisibility(View.VISIBLE);
            activity.listTabIndicator.setVisibility(View.INVISIBLE);
            activity.folderTab.setAlpha(1.0F);
            activity.listTab.setAlpha(0.7F);
        } else if (position == 1) {
            activity.listTabIndicator.setVisibility(View.VISIBLE);
            activity.folderTabIndicator.setVisibility(View.INVISIBLE);
            activity.folderTab.setAlpha(0.7F);
            activity.listTab.setAlpha(1.0F);
        }
    }
}
