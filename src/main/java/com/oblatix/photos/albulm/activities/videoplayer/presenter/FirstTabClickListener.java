/*
 * Click handler that moves the activity's view pager to page 0, which TabPageChangeListener styles
 * as the folder tab.
 */
package com.oblatix.photos.albulm.activities.videoplayer.presenter;

import android.view.View;

class FirstTabClickListener implements android.view.View.OnClickListener {
    final VideoPlayerMain_Activity activity;

    FirstTabClickListener(VideoPlayerMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
