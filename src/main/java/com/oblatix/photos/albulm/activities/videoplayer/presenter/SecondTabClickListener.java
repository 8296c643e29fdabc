/*
 * Click handler that moves the activity's view pager to page 1, which TabPageChangeListener styles
 * as the list tab.
 */
package com.oblatix.photos.albulm.activities.videoplayer.presenter;

import android.view.View;

class SecondTabClickListener implements android.view.View.OnClickListener {
    final VideoPlayerMain_Activity activity;

    SecondTabClickListener(VideoPlayerMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
