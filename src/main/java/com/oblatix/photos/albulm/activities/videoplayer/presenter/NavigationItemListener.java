/*
 * Bottom navigation handler that leaves the video screen for another section. The music item opens
 * Foldergrid_Activity and the videoad item opens TrendingVideo_Activity, each with a fade
 * transition, after which this activity finishes.
 */
package com.oblatix.photos.albulm.activities.videoplayer.presenter;

import android.content.Intent;
import android.view.MenuItem;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.activities.TrendingVideo_Activity;
import com.oblatix.photos.albulm.photozz.mediagallery.Foldergrid_Activity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final VideoPlayerMain_Activity activity;

    NavigationItemListener(VideoPlayerMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent;
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_music) {
            intent = new Intent(activity, Foldergrid_Activity.class);
        } else if (itemId != R.id.navigation_video) {
            // Items other than music, video and videoad stop here and are still reported as
            // handled.
            if (itemId != R.id.navigation_videoad) {
                return true;
            }
            intent = new Intent(activity, TrendingVideo_Activity.class);
        } else {
            // Selecting video creates no intent, because this activity is already the video
            // screen.
            return true;
        }
        activity.startActivity(intent);
        // overridePendingTransition must follow startActivity for the fade to apply to that
        // launch.
        activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        activity.finish();
        return true;
    }
}
